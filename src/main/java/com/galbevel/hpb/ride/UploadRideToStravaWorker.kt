/*
 * Uploads one stored ride to Strava as a background WorkManager job and reports the outcome
 * through the worker's output data. doWork reads the summary key from the input and loads the
 * current user's ride summary. It then reuses an existing GPX file, or builds one from the raw
 * ride file through the reader and exporter, and hands the file to the repository.
 * handleUploadResult turns the repository's Pair answer into a Result, while toFailureResult maps
 * any thrown error to a user-facing message. Every failure path returns Result.failure, so none of
 * them asks WorkManager to retry.
 */
package com.galbevel.hpb.ride

import android.content.Context
import androidx.core.os.bundleOf
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import app.dao.field.RideSummaryDao
import app.ride.GpxExporter
import app.ride.RideDataReader
import logging.Logger
import com.galbevel.hpb.shared.domain.PreferenceStore
import com.galbevel.hpb.shared.domain.ThirdPartyRepository
import com.galbevel.hpb.api.R
import com.galbevel.hpb.api.strava.ThirdPartyRepositoryImpl
import com.galbevel.hpb.shared.domain.SyncStatus
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import java.io.File
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * The constructor takes collaborators beyond Context and WorkerParameters, so WorkManager's
 * default reflective factory cannot build this worker and a factory that supplies them is needed.
 */
class UploadRideToStravaWorker(
    appContext: Context,
    params: WorkerParameters,
    private val pref: PreferenceStore,
    private val thirdPartyRepository: ThirdPartyRepository,
    private val readRideDataFromLocalUseCase: RideDataReader,
    private val createLocalGPXUseCase: GpxExporter,
    private val analytics: FirebaseAnalytics,
    private val rideSummaryDAO: RideSummaryDao,
) : CoroutineWorker(appContext, params) {
    /**
     * A missing or zero summary key skips all work and fails with the fixed "Empty ride data key"
     * message. Otherwise the work runs on Dispatchers.IO, since it reads the database and files.
     */
    override suspend fun doWork(): Result {
        return inputData.getLong(KEY_SUMMARY_KEY, 0L).takeIf { it != 0L }?.let { summaryKey ->
            withContext(Dispatchers.IO) {
                try {
                    // The !! turns a missing summary into a NullPointerException, which the catch
                    // below sends to the generic upload-failed branch of toFailureResult.
                    val rideSummaryEntity =
                        rideSummaryDAO.getRideSummary(pref.userSub, summaryKey)!!
                    // A sync status above HPB means the ride already went to Strava
                    if (rideSummaryEntity.syncStatus > SyncStatus.HPB.flag) {
                        return@withContext Result.failure(
                            workDataOf(
                                KEY_ERROR_MESSAGE to applicationContext.getString(R.string.ride_duplicate_strava)
                            )
                        )
                    }

                    analytics.logEvent("ride_data_processing_gpx", null)
                    // The GPX path combines the user sub and the summary key, so user "abc" and
                    // key 42 give filesDir/abc-42.gpx.
                    val outputRideGPXFile = File(
                        applicationContext.filesDir.absolutePath,
                        "${pref.userSub}-${summaryKey}.gpx"
                    )
                    if (!outputRideGPXFile.exists()) {
                        val rideFile =
                            File(
                                applicationContext.filesDir.absolutePath,
                                "${pref.userSub}-${summaryKey}.ride"
                            )
                        // When the raw ride file is missing, an empty one is created so the read
                        // below runs on an existing, empty file rather than a missing one.
                        if (!rideFile.exists()) {
                            Logger.log("Strava worker cannot find $summaryKey.ride raw data, create a new file")
                            rideFile.createNewFile()
                        }

                        val rideData = readRideDataFromLocalUseCase.readSequence(rideFile)
                        // A null from exportGpx means no GPX was produced and falls through to the
                        // run block, which fails with the share-GPX message. Otherwise the
                        // exported file is sent as gpxContent and also reopened by name through
                        // openFileInput, which reads only from the app's files directory.
                        createLocalGPXUseCase.exportGpx(rideData)?.let { gpxFile ->
                            thirdPartyRepository.uploadStravaActivity(
                                gpxContent = gpxFile,
                                tccxContent = applicationContext.openFileInput(gpxFile.name),
                                activityName = inputData.getString(KEY_SUMMARY_TITLE) ?: "",
                                activityDesc = inputData.getString(KEY_SUMMARY_DESCRIPTION)
                                    ?: ""
                            ).handleUploadResult()
                        } ?: run {
                            analytics.logEvent(
                                "ride_data_strava_sync_fail",
                                bundleOf(
                                    "status" to "Ride share gpx fail"
                                )
                            )
                            Result.failure(
                                workDataOf(
                                    KEY_ERROR_MESSAGE to applicationContext.getString(R.string.ride_share_gpx_fail)
                                )
                            )
                        }

                    } else {
                        // A GPX left by an earlier run is uploaded as it is, so a later attempt
                        // skips reading and exporting the raw ride.
                        Logger.log("GPX exists")
                        thirdPartyRepository.uploadStravaActivity(
                            gpxContent = outputRideGPXFile,
                            tccxContent = applicationContext.openFileInput(outputRideGPXFile.name),
                            activityName = inputData.getString(KEY_SUMMARY_TITLE) ?: "",
                            activityDesc = inputData.getString(KEY_SUMMARY_DESCRIPTION) ?: ""
                        ).handleUploadResult()
                    }
                } catch (exception: Throwable) {
                    // Every caught error is logged and recorded in Crashlytics wrapped in
                    // StravaSyncFailException before toFailureResult picks the message for the
                    // output data.
                    Logger.logError(exception)
                    FirebaseCrashlytics.getInstance()
                        .recordException(StravaSyncFailException(exception))
                    exception.toFailureResult()
                }
            }
        } ?: run {
            analytics.logEvent(
                "ride_data_strava_sync_fail",
                bundleOf(
                    "status" to "Empty ride data key"
                )
            )
            Result.failure(
                workDataOf(
                    KEY_ERROR_MESSAGE to "Empty ride data key"
                )
            )
        }

    }

    /**
     * Maps a thrown error to a failure Result carrying a localized message under
     * KEY_ERROR_MESSAGE. Every branch except the IOException one also logs
     * ride_data_strava_sync_fail with its own status text.
     */
    private fun Throwable.toFailureResult(): Result {
        return when (this) {
            is IOException -> {
                // An I/O error is recorded a second time under RideGPXDataProccessException, in
                // addition to the StravaSyncFailException already recorded in doWork.
                FirebaseCrashlytics.getInstance()
                    .recordException(RideGPXDataProccessException("Unable to process GPX"))
                Result.failure(
                    workDataOf(
                        KEY_ERROR_MESSAGE to applicationContext.getString(R.string.global_upload_failed)
                    )
                )
            }
            is ThirdPartyRepositoryImpl.NotConnectedWithStravaException -> {
                analytics.logEvent(
                    "ride_data_strava_sync_fail",
                    bundleOf(
                        "status" to "Not connected with Strava"
                    )
                )
                Result.failure(
                    workDataOf(
                        KEY_ERROR_MESSAGE to applicationContext.getString(R.string.ride_upload_strava_not_connected)
                    )
                )
            }

            is UnknownHostException, is SocketTimeoutException -> {
                analytics
                    .logEvent(
                        "ride_data_strava_sync_fail",
                        bundleOf(
                            "status" to "Network connection is may not available"
                        )
                    )

                Result.failure(
                    workDataOf(
                        KEY_ERROR_MESSAGE to applicationContext.getString(R.string.connection_is_may_not_available)
                    )
                )
            }
            is HttpException -> {
                // The HTTP error body is read as text and searched for "duplicate", so a duplicate
                // reported by the server yields the same message as the local sync-status check. A
                // missing body gives null and takes the generic branch.
                val errorMessage = (this.response()?.errorBody()?.string())
                if (errorMessage?.contains("duplicate") == true) {
                    analytics
                        .logEvent(
                            "ride_data_strava_sync_fail",
                            bundleOf(
                                "status" to "This ride is upload already"
                            )
                        )

                    Result.failure(
                        workDataOf(
                            KEY_ERROR_MESSAGE to applicationContext.getString(R.string.ride_duplicate_strava)
                        )
                    )
                } else {
                    analytics
                        .logEvent(
                            "ride_data_strava_sync_fail",
                            bundleOf(
                                "status" to "Upload Strava ride data fail"
                            )
                        )
                    Result.failure(
                        workDataOf(
                            KEY_ERROR_MESSAGE to applicationContext.getString(R.string.global_upload_failed)
                        )
                    )
                }
            }
            else -> {
                analytics
                    .logEvent(
                        "ride_data_strava_sync_fail",
                        bundleOf(
                            "status" to "Upload Strava ride data fail"
                        )
                    )
                Result.failure(
                    workDataOf(
                        KEY_ERROR_MESSAGE to applicationContext.getString(R.string.global_upload_failed)
                    )
                )
            }
        }
    }

    /**
     * The Pair is read as first = processing flag and second = error text. Any non-null second
     * fails with the generic upload message. A null second succeeds and echoes the summary key
     * back with the flag, so (true, null) gives success with KEY_IS_PROCESSING true, while (false,
     * "x") gives failure.
     */
    private fun Pair<Boolean, String?>.handleUploadResult(): Result {
        return (this.second?.let {
            analytics
                .logEvent(
                    "ride_data_strava_sync_fail",
                    bundleOf(
                        "status" to "Upload Strava ride data fail"
                    )
                )
            Result.failure(
                workDataOf(
                    KEY_ERROR_MESSAGE to applicationContext.getString(R.string.global_upload_failed)
                )
            )
        } ?: run {
            Logger.log("uploaded activity being processed: ${this.first}")
            analytics.logEvent("ride_data_strava_sync_success", null)
            Result.success(
                workDataOf(
                    KEY_IS_PROCESSING to this.first,
                    KEY_SUMMARY_KEY to inputData.getLong(KEY_SUMMARY_KEY, 0L)
                )
            )
        }).also {
            // Logs whichever Result was chosen, on both the failure and the success path, before
            // it is returned.
            Logger.log("output result: $it")
        }
    }

    /**
     * Keys for the worker's input and output Data. Callers must put the summary key under
     * KEY_SUMMARY_KEY, while a missing title or description falls back to an empty string.
     */
    companion object {
        const val KEY_SUMMARY_KEY = "key_summary_key"
        const val KEY_IS_PROCESSING = "0"
        const val KEY_SUMMARY_TITLE = "key_summary_title"
        const val KEY_SUMMARY_DESCRIPTION = "key_summary_description"
        const val KEY_ERROR_MESSAGE = "0"
    }
}
