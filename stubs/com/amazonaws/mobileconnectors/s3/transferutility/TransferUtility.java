// Stand-in for the AWS Mobile SDK's S3 TransferUtility (not the real library): keeps the S3
// objects on this machine, as files under the app's files dir (s3/<bucket>/<key>). Each transfer
// runs on the main looper, reporting IN_PROGRESS, its progress, then COMPLETED, or FAILED with the
// error. upload without a bucket uses the "Bucket" of the configuration's S3TransferUtility.
package com.amazonaws.mobileconnectors.s3.transferutility;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amazonaws.AmazonClientException;
import com.amazonaws.mobile.config.AWSConfiguration;
import com.amazonaws.services.s3.AmazonS3Client;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.atomic.AtomicInteger;

public class TransferUtility {
    private final File root;
    private final AWSConfiguration configuration;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final AtomicInteger lastId = new AtomicInteger();

    private TransferUtility(Builder builder) {
        root = new File(builder.context.getFilesDir(), "s3");
        configuration = builder.configuration;
    }

    public static Builder builder() {
        return new Builder();
    }

    public TransferObserver upload(String key, File file) {
        JSONObject s3 = configuration == null ? null : configuration.optJsonObject("S3TransferUtility");
        String bucket = s3 == null ? null : s3.optString("Bucket", null);
        return transfer(file, bucket == null ? null : new File(root, bucket + "/" + key), null);
    }

    public TransferObserver download(String bucket, String key, File file, TransferListener listener) {
        return transfer(new File(root, bucket + "/" + key), file, listener);
    }

    private TransferObserver transfer(File source, File target, TransferListener listener) {
        TransferObserver observer = new TransferObserver(lastId.incrementAndGet(), main, listener);
        main.post(() -> {
            observer.changeState(TransferState.IN_PROGRESS);
            try {
                if (target == null) {
                    throw new AmazonClientException("No bucket in the S3TransferUtility configuration");
                }
                if (!source.isFile()) {
                    throw new AmazonClientException("Nothing to transfer at " + source);
                }
                target.getParentFile().mkdirs();
                Files.copy(source.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
                observer.progress(target.length(), target.length());
                observer.changeState(TransferState.COMPLETED);
            } catch (IOException | RuntimeException e) {
                observer.fail(e);
            }
        });
        return observer;
    }

    public static final class Builder {
        private Context context;
        private AWSConfiguration configuration;

        public Builder context(Context context) {
            this.context = context;
            return this;
        }

        /** The stand-in keeps objects on this machine, so the S3 client is not needed. */
        public Builder s3Client(AmazonS3Client client) {
            return this;
        }

        public Builder awsConfiguration(AWSConfiguration configuration) {
            this.configuration = configuration;
            return this;
        }

        public TransferUtility build() {
            return new TransferUtility(this);
        }
    }
}
