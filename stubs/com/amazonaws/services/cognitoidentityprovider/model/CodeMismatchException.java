// Stand-in for the AWS Cognito user pool error CodeMismatchException (not the real library): the confirmation code does not match.
package com.amazonaws.services.cognitoidentityprovider.model;

import com.amazonaws.AmazonClientException;

public class CodeMismatchException extends AmazonClientException {
    public CodeMismatchException(String message) {
        super(message);
    }
}
