// Stand-in for the AWS Cognito user pool error InvalidParameterException (not the real library): a parameter is invalid.
package com.amazonaws.services.cognitoidentityprovider.model;

import com.amazonaws.AmazonClientException;

public class InvalidParameterException extends AmazonClientException {
    public InvalidParameterException(String message) {
        super(message);
    }
}
