/*
 * Uploads one stored ride as a GPX activity through the third-party repository from a background
 * WorkManager job. The worker reads the ride key, title and description from its input data. It
 * reuses an existing GPX file in filesDir, or else builds one from the raw ride file with the read
 * and GPX-creation use cases. Upload results pass through toResult and thrown errors through
 * toFailureResult, so every path ends in a Result whose output key "0" holds either a message
 * string or the upload's boolean. No path returns retry, so a failed job is not rescheduled.
 */
package com.galbevel.hpb

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.galbevel.hpb.shared.domain.PreferenceStore
import com.galbevel.hpb.api.R
import com.galbevel.hpb.api.strava.ThirdPartyRepositoryImpl
import com.galbevel.hpb.shared.domain.ThirdPartyRepository
import com.galbevel.hpb.shared.usecase.CreateLocalGPXUseCase
import com.galbevel.hpb.shared.usecase.ReadRideDataFromLocalUseCase
import com.squareup.inject.assisted.Assisted
import com.squareup.inject.assisted.AssistedInject
import logging.Logger
import java.io.File
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException

open class RideInSyncWithStravaWorker @AssistedInject constructor(
    @Assisted appContext: Context,
    @Assisted params: WorkerParameters,
    private val preferenceStorage: PreferenceStore,
    private val thirdPartyRepository: ThirdPartyRepository,
    private val readRideDataFromLocalUseCase: ReadRideDataFromLocalUseCase,
    private val createLocalGPXUseCase: CreateLocalGPXUseCase
) : CoroutineWorker(appContext, params) {

    override suspend fun doWork(): Result = doWorkImpl()

    private suspend fun doWorkImpl(): Result {
        // A stored 0 is the default for a missing key, so takeIf turns both into null, and a real
        // key of 0 is treated as missing.
        val summaryKey = inputData.getLong("key_summary_key", 0).takeIf { it != 0L }
        val title = inputData.getString("key_summary_title")
        val description = inputData.getString("key_summary_description")

        if (summaryKey == null) {
            return Result.failure(workDataOf("0" to "Empty ride data key"))
        }

        // All file access and the upload run on the IO dispatcher, and the try covers both
        // branches, so any exception, including one from opening files, becomes a failure Result.
        return withContext(Dispatchers.IO) {
            try {
                val parentDir = applicationContext.filesDir.absolutePath
                // The file name joins the user sub and the key. For example, sub "abc" and key 42
                // give "abc-42.gpx".
                val gpxFileName = "${preferenceStorage.userSub}-$summaryKey.gpx"
                val file = File(parentDir, gpxFileName)
                if (file.exists()) {
                    // openFileInput resolves names against filesDir, which is the same directory
                    // as parentDir, so only the bare name is passed.
                    val input = applicationContext.openFileInput(file.name)
                    return@withContext toResult(
                        thirdPartyRepository.uploadStravaActivity(
                            file,
                            input,
                            title.orEmpty(),
                            description.orEmpty()
                        )
                    )
                }

                // No GPX yet: build one from the locally stored raw ride data
                val rawDataFileName = "${preferenceStorage.userSub}-$summaryKey.ride"
                val dataFile = File(parentDir, rawDataFileName)
                if (!dataFile.exists()) {
                    Logger.log("Strava worker cannot find $summaryKey.ride raw data, create a new file")
                    // The reader is always given an existing file, even one that has just been
                    // created empty.
                    dataFile.createNewFile()
                }
                val records = readRideDataFromLocalUseCase(dataFile)
                // A null GPX from the use case ends the job with the GPX-failure message and does
                // not attempt an upload.
                val localGPX = createLocalGPXUseCase(records) ?: return@withContext Result.failure(
                    workDataOf(
                        "0" to applicationContext.getString(R.string.ride_share_gpx_fail)
                    )
                )
                // This lookup is also relative to filesDir, so it opens the right file only if the
                // use case wrote the GPX there.
                val input = applicationContext.openFileInput(localGPX.name)
                return@withContext toResult(
                    thirdPartyRepository.uploadStravaActivity(
                        localGPX,
                        input,
                        title.orEmpty(),
                        description.orEmpty()
                    )
                )
            } catch (e: Throwable) {
                e.toFailureResult()
            }
        }
    }

    /**
     * Maps exceptions to user-facing messages: not connected, no network or timeout, a duplicate
     * upload reported in an HTTP error body, and a generic upload failure for everything else.
     */
    private fun Throwable.toFailureResult(): Result =
        when (this) {
            is ThirdPartyRepositoryImpl.NotConnectedWithStravaException -> Result.failure(
                workDataOf(
                    "0" to applicationContext.getString(R.string.ride_upload_strava_not_connected)
                )
            )
            is UnknownHostException, is SocketTimeoutException -> Result.failure(
                workDataOf(
                    "0" to applicationContext.getString(R.string.connection_is_may_not_available)
                )
            )
            is HttpException -> {
                // The error body is read once as a string. A null response or body, or text
                // without "duplicate", falls through to the generic message.
                val msg = response()?.errorBody()?.string()
                if (msg?.contains("duplicate") == true) {
                    Result.failure(
                        workDataOf(
                            "0" to applicationContext.getString(R.string.ride_duplicate_strava)
                        )
                    )
                } else {
                    Result.failure(
                        workDataOf(
                            "0" to applicationContext.getString(R.string.global_upload_failed)
                        )
                    )
                }
            }
            else -> Result.failure(
                workDataOf(
                    "0" to applicationContext.getString(R.string.global_upload_failed)
                )
            )
        }

    /**
     * Any non-null second value in the pair means failure, whatever the boolean says. Its text is
     * discarded in favour of the generic message.
     */
    private fun toResult(result: Pair<Boolean, String?>): Result =
        if (result.second != null) {
            Result.failure(
                workDataOf(
                    "0" to applicationContext.getString(R.string.global_upload_failed)
                )
            )
        } else {
            Logger.log("uploaded activity being processed: ${result.first}")
            // On success the boolean from the upload is the worker's output under key "0".
            Result.success(workDataOf("0" to result.first))
        }
}
