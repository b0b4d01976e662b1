// Stand-in for the AWS Cognito user pool error LimitExceededException (not the real library): a limit was exceeded.
package com.amazonaws.services.cognitoidentityprovider.model;

import com.amazonaws.AmazonClientException;

public class LimitExceededException extends AmazonClientException {
    public LimitExceededException(String message) {
        super(message);
    }
}
