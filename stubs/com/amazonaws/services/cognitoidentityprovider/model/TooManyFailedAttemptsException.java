// Stand-in for the AWS Cognito user pool error TooManyFailedAttemptsException (not the real library): too many failed attempts.
package com.amazonaws.services.cognitoidentityprovider.model;

import com.amazonaws.AmazonClientException;

public class TooManyFailedAttemptsException extends AmazonClientException {
    public TooManyFailedAttemptsException(String message) {
        super(message);
    }
}
