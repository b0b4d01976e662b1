// Stand-in for the AWS Mobile SDK's TransferState (not the real library): the states the
// TransferUtility stand-in reports for a transfer.
package com.amazonaws.mobileconnectors.s3.transferutility;

public enum TransferState {
    WAITING,
    IN_PROGRESS,
    COMPLETED,
    FAILED,
    CANCELED
}
