// Stand-in for the AWS Cognito user pool error UserNotConfirmedException (not the real library): the user has not confirmed the sign-up code yet.
package com.amazonaws.services.cognitoidentityprovider.model;

import com.amazonaws.AmazonClientException;

public class UserNotConfirmedException extends AmazonClientException {
    public UserNotConfirmedException(String message) {
        super(message);
    }
}
