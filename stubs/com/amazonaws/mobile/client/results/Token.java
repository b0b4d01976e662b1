// Stand-in for the AWS Mobile SDK's Token (not the real library): one token of a session.
package com.amazonaws.mobile.client.results;

public final class Token {
    private final String tokenString;

    public Token(String tokenString) {
        this.tokenString = tokenString;
    }

    public String getTokenString() {
        return tokenString;
    }
}
