// Stand-in for the AWS Mobile SDK's ForgotPasswordResult (not the real library): the step reached
// and, while a code is pending, where it was sent.
package com.amazonaws.mobile.client.results;

public final class ForgotPasswordResult {
    private final ForgotPasswordState state;
    private final UserCodeDeliveryDetails parameters;

    public ForgotPasswordResult(ForgotPasswordState state, UserCodeDeliveryDetails parameters) {
        this.state = state;
        this.parameters = parameters;
    }

    public ForgotPasswordState getState() {
        return state;
    }

    public UserCodeDeliveryDetails getParameters() {
        return parameters;
    }
}
