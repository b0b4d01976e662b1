// Stand-in for the AWS Mobile SDK's TransferObserver (not the real library): one transfer of the
// TransferUtility stand-in, passing its states on to the listener.
package com.amazonaws.mobileconnectors.s3.transferutility;

import android.os.Handler;

public class TransferObserver {
    private final int id;
    private final Handler main;
    private TransferListener listener;
    private TransferState state = TransferState.WAITING;

    TransferObserver(int id, Handler main, TransferListener listener) {
        this.id = id;
        this.main = main;
        this.listener = listener;
    }

    /** A listener set after the transfer has moved on is told the state it has reached. */
    public synchronized void setTransferListener(TransferListener listener) {
        this.listener = listener;
        if (state != TransferState.WAITING) {
            TransferState reached = state;
            main.post(() -> listener.onStateChanged(id, reached));
        }
    }

    void changeState(TransferState newState) {
        TransferListener current;
        synchronized (this) {
            state = newState;
            current = listener;
        }
        if (current != null) {
            current.onStateChanged(id, newState);
        }
    }

    synchronized void progress(long bytesCurrent, long bytesTotal) {
        if (listener != null) {
            listener.onProgressChanged(id, bytesCurrent, bytesTotal);
        }
    }

    void fail(Exception e) {
        synchronized (this) {
            if (listener != null) {
                listener.onError(id, e);
            }
        }
        changeState(TransferState.FAILED);
    }
}
