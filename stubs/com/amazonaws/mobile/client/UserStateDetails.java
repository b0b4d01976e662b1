// Stand-in for the AWS Mobile SDK's UserStateDetails (not the real library): the sign-in state
// handed to callbacks and listeners.
package com.amazonaws.mobile.client;

public final class UserStateDetails {
    private final UserState userState;

    public UserStateDetails(UserState userState) {
        this.userState = userState;
    }

    public UserState getUserState() {
        return userState;
    }
}
