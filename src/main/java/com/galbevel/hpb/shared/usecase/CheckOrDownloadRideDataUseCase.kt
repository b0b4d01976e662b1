/*
 * Returns the local binary ride file for a ride id, downloading it from S3 first when it is not
 * already stored. The user sub from PreferenceStore and the ride id name the file, as
 * "<userSub>-<id>.ride" in the app files directory. A missing file is created empty and filled by
 * TransferUtility, and a TransferListener turns transfer callbacks into the Single's outcome.
 * After any success, from cache or download, the stored ride summary is rewritten with syncStatus
 * 7.
 */
package com.galbevel.hpb.shared.usecase

import android.content.Context
import com.amazonaws.mobile.client.AWSMobileClient
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility
import com.galbevel.hpb.shared.domain.PreferenceStore
import com.galbevel.hpb.shared.domain.RideSummaryRepository
import com.galbevel.hpb.shared.domain.UseCase
import dagger.Lazy
import timber.log.Timber
import io.reactivex.Single
import java.io.File
import java.util.concurrent.Executors

/**
 * TransferUtility and AWSMobileClient are Lazy, so get() is called only in the download branch and
 * a cached file needs neither.
 */
class CheckOrDownloadRideDataUseCase constructor(
    private val summaryRepository: RideSummaryRepository,
    private val transferUtility: Lazy<TransferUtility>,
    private val awsMobileClient: Lazy<AWSMobileClient>,
    private val preferenceStore: PreferenceStore,
    private val context: Context
) : UseCase.ReactiveSingle<Long, File> {

    /**
     * An empty user sub never reaches the file lookup and yields Single.error with
     * IllegalArgumentException; for sub "abc" and input 42 the file is "abc-42.ride".
     */
    override fun invoke(input: Long) = (preferenceStore.userSub.takeIf { value -> value.isNotEmpty() }?.let { userSub ->
        val rideFile = File(context.filesDir.path, "$userSub-$input.ride")
        Timber.d("ride binary: $rideFile")
        // Existence alone decides the branch, so an existing file is emitted at once without
        // contacting S3.
        when (rideFile.exists()) {
            true -> Single.just(rideFile)
            else ->
                Single.create<File> { emitter ->
                    rideFile.createNewFile()
                    awsMobileClient.get().configuration.run {
                        optJsonObject("S3TransferUtility")?.run {
                            // Passed as the bucket argument, for sub "abc" and input 42 this is
                            // "<Bucket>/ride-data/abc/42", with key "42.proto".
                            val bucketFolder = getString("Bucket").plus("/ride-data/").plus(preferenceStore.userSub).plus("/").plus(input)
                            val fileName = input.toString().plus(".proto")
                            Timber.d("bucketFolder:$bucketFolder, key:$fileName")
                            transferUtility.get().download(
                                bucketFolder,
                                fileName,
                                rideFile,
                                object : TransferListener {

                                    override fun onStateChanged(id: Int, state: TransferState) {
                                        // Only COMPLETED and CANCELED end the Single here; other
                                        // states are ignored, and it stays pending until one of
                                        // these or onError arrives.
                                        when (state) {
                                            TransferState.COMPLETED -> emitter.onSuccess(rideFile)
                                            TransferState.CANCELED -> {
                                                rideFile.delete()
                                                emitter.onError(IllegalStateException("Ride data transfer cancelled"))
                                            }
                                            else -> {
                                                // do nothing.
                                            }
                                        }
                                    }

                                    override fun onProgressChanged(id: Int, bytesCurrent: Long, bytesTotal: Long) {}

                                    override fun onError(id: Int, ex: Exception) {
                                        rideFile.delete()
                                        emitter.onError(ex)
                                    }

                                })
                        } ?: run {
                            // When the configuration has no S3TransferUtility object, the
                            // placeholder file is removed and the Single fails without a download.
                            rideFile.delete()
                            emitter.onError(IllegalStateException("Missing S3TransferUtility configuration"))
                        }
                    }
                }
        }
    } ?: run {
        Single.error<File>(IllegalArgumentException("Invalid user sub"))
    })
        .doOnSuccess {
            // The summary lookup and insert run on a new single-thread executor, off the
            // subscriber's thread; shutdown lets the queued task finish and then frees the thread,
            // and a missing summary means nothing is written.
            val executor = Executors.newSingleThreadExecutor()
            executor.execute {
                summaryRepository.getRideSummary(preferenceStore.userSub, input)?.copy(syncStatus = 7)?.run {
                    summaryRepository.insertRideSummary(this)
                }
            }
            executor.shutdown()
        }
}
