// Stand-in for the AWS Mobile SDK's HostedUIOptions (not the real library): the identity
// provider of a hosted (browser) sign-in request. The scopes and federation name are taken but
// not kept, as the stand-in has no browser page to pass them to.
package com.amazonaws.mobile.client;

public final class HostedUIOptions {
    private final String identityProvider;

    private HostedUIOptions(String identityProvider) {
        this.identityProvider = identityProvider;
    }

    public static Builder builder() {
        return new Builder();
    }

    public String getIdentityProvider() {
        return identityProvider;
    }

    public static final class Builder {
        private String identityProvider;

        public Builder federationProviderName(String name) {
            return this;
        }

        public Builder identityProvider(String provider) {
            identityProvider = provider;
            return this;
        }

        public Builder scopes(String... scopes) {
            return this;
        }

        public HostedUIOptions build() {
            return new HostedUIOptions(identityProvider);
        }
    }
}
