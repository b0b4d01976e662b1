/*
 * Reads the signed-in user's sub from the shared AWSMobileClient instance.
 */
package com.galbevel.hpb

import com.amazonaws.mobile.client.AWSMobileClient

class UserSubFetcher {
    suspend operator fun invoke(): String = AWSMobileClient.getInstance().userSub
}
