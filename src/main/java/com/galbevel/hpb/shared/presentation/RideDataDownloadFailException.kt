/*
 * Throwable with no message, raised when ride data download fails.
 */
package com.galbevel.hpb.shared.presentation

class RideDataDownloadFailException : Throwable()
