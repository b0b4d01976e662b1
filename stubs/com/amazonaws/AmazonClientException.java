// Stand-in for the AWS SDK's AmazonClientException (not the real library): the base of every
// error the sign-in and S3 stand-ins report.
package com.amazonaws;

public class AmazonClientException extends RuntimeException {
    public AmazonClientException(String message) {
        super(message);
    }

    public AmazonClientException(String message, Throwable cause) {
        super(message, cause);
    }
}
