/*
 * The four singleton statuses that the Event factories assign.
 */
package com.galbevel.hpb.shared.presentation

sealed class EventState {
    object LOADING : EventState()
    object SUCCESS : EventState()
    object Initial : EventState()
    object ERROR : EventState()
}
