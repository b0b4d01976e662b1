// Stand-in for the AWS Mobile SDK's Callback (not the real library): how the sign-in stand-in
// answers each request, with a result or an error.
package com.amazonaws.mobile.client;

public interface Callback<R> {
    void onResult(R result);

    void onError(Exception e);
}
