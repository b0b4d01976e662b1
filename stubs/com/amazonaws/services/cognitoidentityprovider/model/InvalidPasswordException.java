// Stand-in for the AWS Cognito user pool error InvalidPasswordException (not the real library): the password breaks the pool's policy.
package com.amazonaws.services.cognitoidentityprovider.model;

import com.amazonaws.AmazonClientException;

public class InvalidPasswordException extends AmazonClientException {
    public InvalidPasswordException(String message) {
        super(message);
    }
}
