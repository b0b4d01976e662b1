// Stand-in for the AWS Cognito user pool error ExpiredCodeException (not the real library): the confirmation code has expired.
package com.amazonaws.services.cognitoidentityprovider.model;

import com.amazonaws.AmazonClientException;

public class ExpiredCodeException extends AmazonClientException {
    public ExpiredCodeException(String message) {
        super(message);
    }
}
