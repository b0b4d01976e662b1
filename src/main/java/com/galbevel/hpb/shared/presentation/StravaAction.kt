/*
 * Closed set of Strava connection and upload outcomes, sent as network actions.
 */
package com.galbevel.hpb.shared.presentation

sealed class StravaAction : NetworkAction() {
    object ESTABLISHED : StravaAction()
    object CANCEL : StravaAction()
    object INVALID_AUTH : StravaAction()
    object UPLOAD_FAIL : StravaAction()
    object UPLOAD_SUCCESS : StravaAction()
}
