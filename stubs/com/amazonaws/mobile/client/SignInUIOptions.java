// Stand-in for the AWS Mobile SDK's SignInUIOptions (not the real library): wraps the hosted
// sign-in options given to AWSMobileClient.showSignIn.
package com.amazonaws.mobile.client;

public final class SignInUIOptions {
    private final HostedUIOptions hostedUIOptions;

    private SignInUIOptions(HostedUIOptions hostedUIOptions) {
        this.hostedUIOptions = hostedUIOptions;
    }

    public static Builder builder() {
        return new Builder();
    }

    public HostedUIOptions getHostedUIOptions() {
        return hostedUIOptions;
    }

    public static final class Builder {
        private HostedUIOptions hostedUIOptions;

        public Builder hostedUIOptions(HostedUIOptions options) {
            hostedUIOptions = options;
            return this;
        }

        public SignInUIOptions build() {
            return new SignInUIOptions(hostedUIOptions);
        }
    }
}
