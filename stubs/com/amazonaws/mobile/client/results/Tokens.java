// Stand-in for the AWS Mobile SDK's Tokens (not the real library): the signed-in session's ID
// token, which the app sends as its bearer token.
package com.amazonaws.mobile.client.results;

public final class Tokens {
    private final Token idToken;

    public Tokens(Token idToken) {
        this.idToken = idToken;
    }

    public Token getIdToken() {
        return idToken;
    }
}
