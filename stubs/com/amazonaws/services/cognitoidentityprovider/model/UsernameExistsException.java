// Stand-in for the AWS Cognito user pool error UsernameExistsException (not the real library): the user name is already signed up.
package com.amazonaws.services.cognitoidentityprovider.model;

import com.amazonaws.AmazonClientException;

public class UsernameExistsException extends AmazonClientException {
    public UsernameExistsException(String message) {
        super(message);
    }
}
