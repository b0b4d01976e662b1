/*
 * Progress phases of a request, carried inside NetworkState.
 */
package com.galbevel.hpb.shared.presentation

enum class Status {
    RUNNING,
    SUCCESS,
    FAILED
}
