/*
 * A Throwable with no message or cause; only its type tells callers what failed.
 */
package com.galbevel.hpb.shared.presentation

class InvalidCheckSumException : Throwable()
