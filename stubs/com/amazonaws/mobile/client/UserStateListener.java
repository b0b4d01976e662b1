// Stand-in for the AWS Mobile SDK's UserStateListener (not the real library): told each time the
// sign-in stand-in's user state changes.
package com.amazonaws.mobile.client;

public interface UserStateListener {
    void onUserStateChanged(UserStateDetails details);
}
