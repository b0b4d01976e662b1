/*
 * Finds a ride's raw data file in local storage and returns it if it is already there, or
 * downloads it if not. The file name joins the stored user sub and the first input, so each user
 * and ride pair maps to one path under the app's files directory. The download URL comes from the
 * summary's nextToken, or from a summary fetched from the backend by serverId. A missing or blank
 * URL gives a Single that never emits. Analytics records whether the file existed before any
 * lookup or download starts.
 */
package com.galbevel.hpb.ride

import android.content.Context
import androidx.core.os.bundleOf
import com.galbevel.hpb.api.ride.ProtobufDownloader
import com.galbevel.hpb.shared.model.RideSummaryModel
import com.google.firebase.analytics.FirebaseAnalytics
import com.galbevel.hpb.shared.domain.PreferenceStore
import data.RideDataBackend
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import logging.Logger

class CheckOrDownloadProtoBufUseCase(
    private val protobufDownloader: ProtobufDownloader,
    private val rideDataBackend: RideDataBackend,
    private val preferenceStore: PreferenceStore,
    private val context: Context,
    private val analytics: FirebaseAnalytics,
) {
    /**
     * An empty user sub skips every step below and returns an IllegalArgumentException error at
     * once, so nothing is logged or fetched.
     */
    operator fun invoke(input1: Long, input2: RideSummaryModel): Single<File> {
        return preferenceStore.userSub
            .takeIf { it.isNotEmpty() }
            ?.let { sub ->
                val protobufFile = File(context.filesDir.path, "$sub-$input1.ride")
                Logger.debug("protobuf file: $protobufFile")
                if (protobufFile.exists()) {
                    Logger.debug("protobuf exists")
                    // Value 1 marks a cache hit. The miss branch logs value 0 before any URL
                    // lookup, so a miss is counted even when no download follows.
                    analytics.logEvent(
                        "ride_data_check_raw_data",
                        bundleOf("value" to 1)
                    )
                    Single.just(protobufFile)
                } else {
                    analytics.logEvent(
                        "ride_data_check_raw_data",
                        bundleOf("value" to 0)
                    )
                    // Without a URL on the model, the summary is fetched again from the backend
                    (input2.nextToken?.let { Single.just(it) }
                        ?: input2
                            .serverId
                            ?.let { serverId ->
                                Single.fromPublisher(rideDataBackend.getSummary(serverId).toFlowable()).map {
                                    // A fetched summary without a nextToken maps to an empty
                                    // string, and the blank check below treats that the same as a
                                    // ride that was never uploaded.
                                    it.nextToken ?: ""
                                }
                            } ?: return Single.never())
                        .flatMap { url ->
                            if (url.isBlank()) {
                                Logger.debug("protobuf don't exists, and protobuf not uploaded")
                                // This case, like a model with neither a nextToken nor a serverId,
                                // returns a Single that neither emits nor errors, so subscribers
                                // wait until they dispose it.
                                Single.never()
                            } else {
                                Logger.debug("protobuf don't exists, start downloading from url: $url")
                                protobufDownloader.downloadFile(url)
                                    .flatMap { responseBody ->
                                        Completable.fromAction {
                                            // Both streams are closed by use even if the copy
                                            // throws. The data is written to a temporary file that
                                            // is moved to the final path only once the copy is done.
                                            val partFile = File(protobufFile.path + ".part")
                                            responseBody.byteStream().use { input ->
                                                FileOutputStream(partFile).use { output ->
                                                    input.copyTo(
                                                        output
                                                    )
                                                }
                                            }
                                            // renameTo reports failure by returning false instead
                                            // of throwing, so the leftover part file is removed
                                            // and an IOException fails the Single instead of
                                            // emitting the path.
                                            if (!partFile.renameTo(protobufFile)) {
                                                partFile.delete()
                                                throw IOException("Could not move $partFile to $protobufFile")
                                            }
                                        }
                                        .andThen(Single.just(protobufFile))
                                    }
                            }
                        }
                }
            } ?: run { Single.error(IllegalArgumentException("Invalid user sub")) }
    }
}
