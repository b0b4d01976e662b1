/*
 * A background worker that uploads one locally stored ride to the backend in stages and records
 * how far it got. It reads the summary key and user id, uploads the summary itself if the server
 * has no copy yet, then uploads the route image and ride file that the current sync flags still
 * lack. Each stage's flag is ORed into the summary, which is sent back to the server and, if
 * accepted, saved locally. All work is one RxJava Single that doWork blocks on, and every error
 * becomes a failure Result carrying a string resource id.
 */
package com.galbevel.hpb.ride

import android.content.Context
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import app.dao.field.RideSummaryDao
import com.galbevel.hpb.api.R
import com.galbevel.hpb.shared.domain.HpbSyncStatus
import com.galbevel.hpb.shared.domain.SyncStatus
import com.galbevel.hpb.shared.model.RideSummaryModel
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.galbevel.hpb.shared.domain.PreferenceStore
import data.RideDataBackend
import data.UploadQueue
import io.reactivex.Single
import java.io.File
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import logging.Logger

/**
 * Besides Context and WorkerParameters, the constructor takes collaborators, so WorkManager must
 * build this worker through a custom WorkerFactory rather than the default reflective one.
 */
class UploadRideWorker(
    appContext: Context,
    params: WorkerParameters,
    private val rideDataBackend: RideDataBackend,
    private val summaryDb: UploadQueue,
    private val pref: PreferenceStore,
    private val analytics: FirebaseAnalytics,
    private val summaryDao: RideSummaryDao
) : Worker(appContext, params) {

    @Suppress("MemberVisibilityCanBePrivate")
    companion object {
        /**
         * Input key holding the local summary's Long key; a value of 0 is treated the same as a
         * missing key.
         */
        const val SUMMARY_KEY = "key_summary_key"
        /**
         * Output key under which a failure Result stores a string resource id; the success output
         * at the end of createWork uses the same literal key for the sync status.
         */
        const val UPLOAD_FAILED_ERROR_RES_ID = "0"
    }

    /**
     * Blocks the worker thread until the chain finishes; onErrorReturn turns stream errors into a
     * failure Result, so blockingGet normally returns rather than throws.
     */
    override fun doWork(): Result = createWork().blockingGet()

    /**
     * The summary is uploaded first when it has no serverId or its hpbSyncStatus is below
     * SUMMARY.flag; the new server id and SUMMARY flag are then written to the local row before
     * any file step runs.
     */
    fun createWork(): Single<ListenableWorker.Result> {
        // getLong returns 0 when the key is absent, so both cases become null here.
        val summaryKey = inputData.getLong(SUMMARY_KEY, 0).takeIf { it != 0L }
        // With a blank user id or no summary key, the chain is skipped and a failure with no
        // output data is returned, without logging analytics.
        return pref.userSub.takeIf { it.isNotBlank() }?.let { userId ->
            summaryKey?.let { key ->
                Single
                    .fromCallable { summaryDb.find(userId, key) }
                    .flatMap {
                        (if (it.serverId == null || it.hpbSyncStatus < HpbSyncStatus.SUMMARY.flag)
                            rideDataBackend.uploadSummary(it)
                                .flatMap { summaryId ->
                                    val summary = it.copy(hpbSyncStatus = HpbSyncStatus.SUMMARY.flag, serverId = summaryId)
                                    Single.fromCallable {
                                        // The id returned by the upsert is discarded; the map
                                        // passes on the updated copy so later steps see the new
                                        // serverId.
                                        summaryDao.upsertAndReturnId(summary)
                                    }.map { summary }
                                }
                        else Single.just(it))
                            .flatMap { summaryFromDb ->
                                val downloadSteps = getSyncSteps(HpbSyncStatus.fromFlag(summaryFromDb.hpbSyncStatus))
                                    .takeIf { it.isNotEmpty() }
                                    ?.map { step ->
                                        when (step) {
                                            // The image file name is built from the user id and
                                            // ride start time; a false upload result keeps the old
                                            // status, so the OR below adds nothing.
                                            1 -> // upload route image file
                                                File(applicationContext.filesDir.absolutePath, "$userId-${summaryFromDb.startedAt}.png")
                                                    .let {
                                                        // serverId is non-null here, either from the local
                                                        // row or set by the summary upload just above.
                                                        rideDataBackend.uploadRouteImage(it, summaryFromDb.serverId!!)
                                                            .map { isSuccess ->
                                                                if (isSuccess) HpbSyncStatus.SUMMARY_IMAGE.flag else summaryFromDb.hpbSyncStatus
                                                            }
                                                            .doOnSuccess { status ->
                                                                Logger.info("MISSION_ROUTE_IMAGE: hpbSyncStatus will change to $status")
                                                            }
                                                    }
                                                    .let { single ->
                                                        1.to(single)
                                                    }
                                            // Same pattern as the image step but for the ride
                                            // file; success contributes SUMMARY_PROTO.flag.
                                            2 -> // upload route protobuffer file
                                                File(applicationContext.filesDir.absolutePath, "$userId-${summaryFromDb.startedAt}.ride")
                                                    .let {
                                                        rideDataBackend.uploadProtobuf(it, summaryFromDb.serverId!!)
                                                            .map { isSuccess ->
                                                                if (isSuccess) HpbSyncStatus.SUMMARY_PROTO.flag else summaryFromDb.hpbSyncStatus
                                                            }
                                                            .doOnSuccess { status ->
                                                                Logger.info("MISSION_PROTOBUF:hpbSyncStatus will change to $status")
                                                            }
                                                    }
                                                    .let { single -> 2.to(single) }
                                            else -> throw IllegalArgumentException("Unknown sync status from local summary")
                                        }
                                    }
                                // Merge runs the pending uploads and reduce ORs each result into
                                // the current status. With no pending steps, reduce emits the
                                // seed, so the unchanged status is still sent to the server. The
                                // HPB bit is added to syncStatus only when the combined value
                                // equals DONE.flag exactly.
                                Single.merge(downloadSteps.orEmpty().map { it.second })
                                    .reduce(summaryFromDb.hpbSyncStatus) { result, status ->
                                        result or status
                                    }
                                    .flatMap { hpbSyncStatus ->
                                        summaryFromDb.copy(
                                            syncStatus = if (hpbSyncStatus == HpbSyncStatus.DONE.flag) summaryFromDb.syncStatus or SyncStatus.HPB.flag else summaryFromDb.syncStatus,
                                            hpbSyncStatus = hpbSyncStatus
                                        ).let { summary ->
                                            rideDataBackend.updateSummary(summary)
                                                .doOnSuccess { isSuccess ->
                                                    if (isSuccess) summaryDb.save(summary)
                                                }
                                                .map { isSuccess ->
                                                    if (!isSuccess) throw IllegalStateException("Summary update was not accepted")
                                                    // A rejected update becomes an exception here, so
                                                    // the local copy is saved only when the server
                                                    // accepted it.
                                                    summary.hpbSyncStatus
                                                }
                                        }
                                    }
                                    .map { hpbSyncStatus ->
                                        Logger.info("Sync status is completed without error, hpbSyncStatus will change to: $hpbSyncStatus")
                                        analytics.logEvent("ride_data_upload_success", null)
                                        // The output holds the final hpbSyncStatus as an Int.
                                        Result.success(Data.Builder().putInt("0", hpbSyncStatus).build())
                                    }
                            }
                    }.doOnError {
                        analytics.logEvent("ride_data_upload_fail", null)
                        // The original error is wrapped before it is recorded, and its message, if
                        // any, is logged as well.
                        FirebaseCrashlytics.getInstance().recordException(RideDataUploadFailException(it))
                        it.message?.let {
                            FirebaseCrashlytics.getInstance().log(it)
                        }
                    }
                    .onErrorReturn {
                        // Timeouts and unknown host errors map to the connection message; any
                        // other error gets the generic upload failure text.
                        val errorId = when (it) {
                            is SocketTimeoutException, is UnknownHostException -> R.string.connection_is_may_not_available
                            else -> R.string.global_upload_failed
                        }.let {
                            UPLOAD_FAILED_ERROR_RES_ID to it
                        }
                        // The pair becomes a single entry: UPLOAD_FAILED_ERROR_RES_ID mapped to
                        // the chosen resource id.
                        Result.failure(workDataOf(errorId))
                    }
            }
        } ?: Single.create { it.onSuccess(Result.failure()) }
    }

    /**
     * Maps a sync state to the step numbers used in createWork, where 1 uploads the image and 2
     * uploads the ride file.
     */
    private fun getSyncSteps(state: HpbSyncStatus) = when (state) {
        HpbSyncStatus.NONE -> listOf(0, 1, 2)
        HpbSyncStatus.SUMMARY -> listOf(1, 2)
        // The ride file is already uploaded, so only the image remains.
        HpbSyncStatus.SUMMARY_PROTO -> listOf(1)
        // The image is already uploaded, so only the ride file remains.
        HpbSyncStatus.SUMMARY_IMAGE -> listOf(2)
        HpbSyncStatus.DONE -> emptyList()
        else -> throw IllegalArgumentException("Unknown sync status from local summary")
    }
}
