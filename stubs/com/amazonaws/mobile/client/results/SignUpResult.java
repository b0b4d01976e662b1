// Stand-in for the AWS Mobile SDK's SignUpResult (not the real library): whether the user is
// confirmed, where the confirmation code went, and the user's sub.
package com.amazonaws.mobile.client.results;

public final class SignUpResult {
    private final boolean confirmationState;
    private final UserCodeDeliveryDetails userCodeDeliveryDetails;
    private final String userSub;

    public SignUpResult(boolean confirmationState, UserCodeDeliveryDetails userCodeDeliveryDetails, String userSub) {
        this.confirmationState = confirmationState;
        this.userCodeDeliveryDetails = userCodeDeliveryDetails;
        this.userSub = userSub;
    }

    public boolean getConfirmationState() {
        return confirmationState;
    }

    public UserCodeDeliveryDetails getUserCodeDeliveryDetails() {
        return userCodeDeliveryDetails;
    }

    public String getUserSub() {
        return userSub;
    }
}
