// Stand-in for the AWS Cognito user pool error UserNotFoundException (not the real library): no user has this name.
package com.amazonaws.services.cognitoidentityprovider.model;

import com.amazonaws.AmazonClientException;

public class UserNotFoundException extends AmazonClientException {
    public UserNotFoundException(String message) {
        super(message);
    }
}
