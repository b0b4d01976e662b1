// Stand-in for the AWS Mobile SDK's ForgotPasswordState (not the real library): a reset code was
// sent (CONFIRMATION_CODE) or the new password is set (DONE).
package com.amazonaws.mobile.client.results;

public enum ForgotPasswordState {
    DONE,
    CONFIRMATION_CODE
}
