// Stand-in for the AWS Cognito user pool error TooManyRequestsException (not the real library): too many requests.
package com.amazonaws.services.cognitoidentityprovider.model;

import com.amazonaws.AmazonClientException;

public class TooManyRequestsException extends AmazonClientException {
    public TooManyRequestsException(String message) {
        super(message);
    }
}
