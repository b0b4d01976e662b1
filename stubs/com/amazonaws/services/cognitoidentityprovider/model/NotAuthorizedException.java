// Stand-in for the AWS Cognito user pool error NotAuthorizedException (not the real library): wrong password or an expired session.
package com.amazonaws.services.cognitoidentityprovider.model;

import com.amazonaws.AmazonClientException;

public class NotAuthorizedException extends AmazonClientException {
    public NotAuthorizedException(String message) {
        super(message);
    }
}
