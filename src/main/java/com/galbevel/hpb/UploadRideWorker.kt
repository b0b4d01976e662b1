/*
 * Uploads one locally stored ride for the signed-in user as a WorkManager job, in up to three
 * steps: the summary record, the route image and the ride data file. The summary's stored
 * syncStatus decides which steps are pending. Each step yields a status, and the folded result is
 * written back to the summary. Errors become a failed Result with a localized message under the
 * key "0".
 */
package com.galbevel.hpb

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import app.prefs.BitwiseOrCombiner
import app.prefs.MissionProtobufLogger
import app.prefs.MissionRouteLogger
import app.prefs.MissionSummaryLogger
import app.prefs.SyncCompletedMapper
import com.galbevel.hpb.shared.domain.PreferenceStore
import com.galbevel.hpb.api.R
import com.galbevel.hpb.shared.domain.RideRepository
import com.galbevel.hpb.shared.domain.RideSummaryRepository
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.squareup.inject.assisted.Assisted
import com.squareup.inject.assisted.AssistedInject
import timber.log.Timber
import io.reactivex.Single
import java.io.File
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class UploadRideWorker @AssistedInject constructor(
    @Assisted appContext: Context,
    @Assisted params: WorkerParameters,
    private val rideRepository: RideRepository,
    private val summaryRepository: RideSummaryRepository,
    private val preferenceStorage: PreferenceStore
) : Worker(appContext, params) {
    /**
     * Worker calls doWork on a background thread, so blocking on the Rx chain here does not stall
     * the main thread.
     */
    override fun doWork(): Result = createWork().blockingGet()

    /**
     * If the user sub is null or blank, or no summary key was passed, the lets yield null and the
     * elvis at the end returns a plain failure with no output data.
     */
    fun createWork(): Single<Result> {
        // getLong returns the default 0 for a missing entry, so 0 means no key.
        val summaryLocalKey = inputData.getLong("key_summary_key", 0L).takeIf { it != 0L }
        return preferenceStorage.userSub.takeIf { !it.isNullOrBlank() }?.let { nonNullUserSub ->
            summaryLocalKey?.let { summaryKey ->
                Single.fromCallable {
                    // get specified summary
                    summaryRepository.getRideSummary(nonNullUserSub, summaryKey)
                }.flatMap { rideSummary ->
                    // start uploading step by step
                    val syncSteps = pendingSyncSteps(rideSummary.syncStatus)
                    // With nothing pending (status 7) this becomes null, the concat below gets an
                    // empty list, and the reduce returns the stored status, which is still written
                    // back and mapped.
                    syncSteps
                        .takeIf { it.isNotEmpty() }
                        ?.map { stepStatus ->
                            when (stepStatus) {
                                // upload data start with summary it self
                                0 -> stepStatus to
                                        rideRepository.uploadRideSummary(rideSummary)
                                            .map {
                                                // A false result falls back to the status loaded
                                                // with the summary instead of the step's own value;
                                                // an exception fails the whole chain.
                                                if (it) 4 else rideSummary.syncStatus
                                            }.doOnSuccess(MissionSummaryLogger.INSTANCE)

                                // then upload route image
                                1 -> stepStatus to
                                        rideRepository.uploadRideRouteImage(rideSummary)
                                            .map {
                                                if (it) 6 else rideSummary.syncStatus
                                            }.doOnSuccess(MissionRouteLogger.INSTANCE)

                                // finally upload ride data
                                2 -> {
                                    // The data file is looked up in the app's files directory,
                                    // e.g. user sub abc and startedAt 1000 give
                                    // filesDir/abc-1000.ride.
                                    val file = File(applicationContext.filesDir.absolutePath, "$nonNullUserSub-${rideSummary.startedAt}.ride")
                                    stepStatus to rideRepository.uploadRideData(rideSummary, file)
                                        .map {
                                            // pendingSyncSteps maps 5 to only the route image step
                                            // remaining.
                                            if (it) 5 else rideSummary.syncStatus
                                        }
                                        .doOnSuccess(MissionProtobufLogger.INSTANCE)
                                }
                                else -> throw IllegalArgumentException("Unknown sync status from local summary")
                            }
                        }.let { uploadSteps ->
                            if (syncSteps.contains(0)) {
                                // When the summary step is pending it runs alone first, and its
                                // status is saved at once, so a later failure in the image or data
                                // step does not discard it.
                                uploadSteps?.let { steps ->
                                    steps.first { it.first == 0 }.second.doOnSuccess {
                                        // update summary sync status right after the summary is created,
                                        // the final status is written after all steps
                                        Timber.d("update sync status after create summary first: $it")
                                        summaryRepository.insertRideSummary(rideSummary.copy(syncStatus = it))
                                    }.flatMapPublisher {
                                        // then upload the remaining steps
                                        Single.concat(steps.filter { it.first != 0 }.map { it.second })
                                    }
                                }
                            } else {
                                // Single.concat subscribes to each step only after the previous
                                // one succeeds, so uploads run one at a time in list order and
                                // stop at the first error.
                                Single.concat(uploadSteps.orEmpty().map { it.second })
                            }
                        }?.reduce(rideSummary.syncStatus, BitwiseOrCombiner.INSTANCE)
                        ?.doOnSuccess {
                            // update status of local summary after all steps are completed
                            summaryRepository.insertRideSummary(rideSummary.copy(syncStatus = it))
                        }?.map(SyncCompletedMapper.INSTANCE)
                }.doOnError { e ->
                    e.message?.let {
                        // Only errors with a message are logged; onErrorReturn then absorbs every
                        // error, so the worker returns failure instead of throwing.
                        FirebaseCrashlytics.getInstance().log(it)
                    }
                }.onErrorReturn { error ->
                    when (error) {
                        is SocketTimeoutException, is UnknownHostException -> Result.failure(
                            workDataOf("0" to applicationContext.getString(R.string.connection_is_may_not_available))
                        )
                        else -> Result.failure(
                            workDataOf("0" to applicationContext.getString(R.string.global_upload_failed))
                        )
                    }
                }
            }
        } ?: Single.create { it.onSuccess(Result.failure()) }
    }

    // region private fun
    /**
     * get list upload steps by current sync status of summary
     */
    private fun pendingSyncSteps(syncStatus: Int): List<Int> = when (syncStatus) {
        // 0 needs all three steps, 4 (summary done) needs image and data, 5 only the image, 6 only
        // the data. Any other value throws, which onErrorReturn turns into the generic
        // upload-failed result.
        0 -> listOf(0, 1, 2)
        4 -> listOf(1, 2)
        5 -> listOf(1)
        6 -> listOf(2)
        7 -> emptyList()
        else -> throw IllegalArgumentException("Unknown sync status from local summary")
    }
    // endregion
}
