// Stand-in for the AWS Mobile SDK's SignInResult (not the real library): the answer to a sign-in.
package com.amazonaws.mobile.client.results;

public final class SignInResult {
    private final SignInState signInState;

    public SignInResult(SignInState signInState) {
        this.signInState = signInState;
    }

    public SignInState getSignInState() {
        return signInState;
    }
}
