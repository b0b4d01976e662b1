/*
 * Gathers shared string constants used as keys and parameter names across the app, plus a few
 * fixed numbers for timing and alpha. The object holds no state, and two names with the same
 * string, such as REFRESH_TOKEN and KEY_REFRESH_TOKEN, are interchangeable wherever only the text
 * matters.
 */
package com.galbevel.hpb.shared

object Key {
    const val KET_USER_ID = "user-id"
    const val KET_STARTED_AT = "started-at"
    const val KEY_AUTHORIZATION = "Authorization"
    /**
     * authorization_code and refresh_token are OAuth 2.0 grant_type values, sent under
     * KEY_GRANT_TYPE below.
     */
    const val AUTHORIZATION_CODE: String = "authorization_code"
    const val REFRESH_TOKEN: String = "refresh_token"
    const val NOTIFICATION_CATEGORY_CALL: String = "call"
    const val E_BIKE_FRAME_NUMBER = "frame-number"

    //region KEY
    const val KEY_METRIC = "metric"
    const val KEY_CLIENT_ID = "client_id"
    const val KEY_CLIENT_SECRET = "client_secret"

    const val KEY_GRANT_TYPE = "grant_type"
    const val KEY_PROTOCOL = "protocol"
    const val KEY_REDIRECT_URI = "redirect_uri"
    const val KEY_CODE = "code"
    const val KEY_REFRESH_TOKEN = "refresh_token"
    const val KEY_NAME = "name"
    const val KEY_DESCRIPTION = "description"
    const val KEY_EXTERNAL_ID = "external_id"
    const val KEY_MY_DEVICES = "my_devices"
    const val KEY_CURRENT = "current"


    const val KEY_ACTIVITY_TYPE = "activity_type"
    const val KEY_TRAINER = "trainer"
    const val KEY_COMMUTE = "commute"
    const val KEY_DATA_TYPE = "data_type"
    const val KEY_SUMMARY = "summary"
    const val KEY_E_BIKE_DEVICE_TYPE = "deviceType"
    const val KEY_UPGRADE_TARGET = "upgradeTarget"
    /**
     * Holds updateTarget, not upgradeTarget, so it and KEY_UPGRADE_TARGET address different
     * entries.
     */
    const val KEY_E_BIKE_UPGRADE_TARGET = "updateTarget"
    const val KEY_STRAVA_UPLOAD_WORK_ID = "key_strava_upload_work_id"
    const val KEY_GIANT_UPLOAD_WORK_ID = "key_giant_upload_work_id"
    const val KEY_RIDE_NOT_FINISHED = "key_ride_not_finished"
    const val KEY_SUMMARY_KEY = "key_summary_key"
    const val KEY_SUMMARY_TITLE = "key_summary_title"
    const val KEY_SUMMARY_ID = "key_summary_id"
    const val KEY_SUMMARY_DESCRIPTION = "key_summary_description"
    const val KEY_SUMMARY_SCROLL_TO = ""
    const val ALPHA_MAX = 1f
    const val SHOULD_GO_ACTIVITY = "should_go_activity"
    /**
     * Milliseconds in one second; GENERAL_ANIMATION_MILLIS below is half of it.
     */
    const val SECOND_MILLIS = 1000L
    const val GENERAL_ANIMATION_MILLIS = 500L
    const val TRANSITION_DURATION = 700L
}
