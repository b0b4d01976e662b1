// Stand-in for the AWS Mobile SDK's UserState (not the real library): the sign-in states the
// stand-in reports.
package com.amazonaws.mobile.client;

public enum UserState {
    SIGNED_IN,
    SIGNED_OUT,
    /** A user signed in earlier, but the session's tokens have expired. */
    SIGNED_OUT_USER_POOLS_TOKENS_INVALID
}
