// Stand-in for the AWS Mobile SDK's SignInState (not the real library): the steps a sign-in can
// end at. The stand-in's users have no second factor, so it answers DONE.
package com.amazonaws.mobile.client.results;

public enum SignInState {
    DONE,
    NEW_PASSWORD_REQUIRED,
    SMS_MFA
}
