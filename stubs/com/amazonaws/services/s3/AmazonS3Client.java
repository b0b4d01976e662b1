// Stand-in for the AWS SDK's AmazonS3Client (not the real library): handed to the TransferUtility
// builder. The credentials and region are taken but not kept, since the TransferUtility stand-in
// keeps the objects on this machine.
package com.amazonaws.services.s3;

import com.amazonaws.mobile.client.AWSMobileClient;
import com.amazonaws.regions.Region;

public class AmazonS3Client {
    public AmazonS3Client(AWSMobileClient credentials, Region region) {
    }
}
