/*
 * Implements the ride data backend on top of RdsRideDataApi: it fetches one ride summary or a page
 * of summaries, creates and updates summaries, and uploads a protobuf file and a route image as
 * multipart parts. Each method reads the access token from PreferenceStore under
 * "gid_access_token" when the Single is subscribed and sends it as a Bearer header. On an HTTP 401
 * it asks GiantIdFlutterApi to refresh the token on the main thread, then repeats the request once
 * on scheduler.io2() with the token read from the store again. A failure of that repeated request
 * is not refreshed a second time. The fetch methods and uploadSummary pass errors on to the
 * caller, while the protobuf, route image and update methods log any error and emit false.
 */
package com.galbevel.hpb.ride

import com.galbevel.hpb.api.ride.RdsRideDataApi
import com.galbevel.hpb.api.ride.RideApiException
import com.galbevel.hpb.api.ride.RideSummaryMapper
import com.galbevel.hpb.shared.model.RideSummaryModel
import com.galbevel.torlanix.flutter.GiantIdFlutterApi
import com.galbevel.hpb.shared.domain.PreferenceStore
import data.RideDataBackend
import logging.Logger
import app.model.RideSummaryListModel
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import retrofit2.HttpException
import app.navigation.SchedulerProvider
import java.io.File
import java.io.FileNotFoundException

/**
 * Keeps no mutable fields; the token lives only in the PreferenceStore and is read again for each
 * request and after each refresh, so no call reuses a token captured earlier.
 */
internal class RideDataBackendImpl(
    private val pref: PreferenceStore,
    private val summaryMapper: RideSummaryMapper,
    private val rdsRideDataApi: RdsRideDataApi,
    private val giantIdFlutterApi: GiantIdFlutterApi,
    private val scheduler: SchedulerProvider,
) : RideDataBackend {

    /**
     * Emits the mapped summary for one ride. A 401 leads to one refresh and retry, any other HTTP
     * code becomes RideApiException with that code, and any non-HTTP error passes through
     * unchanged.
     */
    override fun getSummary(serverId: String): Single<RideSummaryModel> {
        // fromCallable defers the preference read until subscription, so a Single built early
        // still uses the token that is current when it runs.
        return Single.fromCallable { pref.getValue("gid_access_token") }
            .flatMap { token ->
                rdsRideDataApi.getSummary(serverId, "Bearer $token")
                    .doOnSuccess { Logger.debug("getSummary response: $it") }
                    .map { summaryMapper.toDomainModel(it) }
            }
            .onErrorResumeNext { throwable ->
                if (throwable !is HttpException) {
                    return@onErrorResumeNext Single.error(throwable)
                }
                // Example: a 403 skips the refresh and the caller gets RideApiException(403,
                // message); only 401 is retried.
                if (throwable.code() == 401) {
                    // Token expired: refresh it on the main thread, then retry the request
                    Single.create<String> { emitter ->
                        giantIdFlutterApi.refreshToken { success ->
                            if (success) {
                                // The emitted token is used by the retry, which repeats only the
                                // request and not this method.
                                emitter.onSuccess(pref.getValue("gid_access_token"))
                            } else {
                                // A failed refresh ends the Single with this plain Exception
                                // instead of the original HttpException, so the caller no longer
                                // sees the 401 code.
                                emitter.onError(Exception("Refresh token error."))
                            }
                        }
                    }
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .flatMap { newToken ->
                            rdsRideDataApi.getSummary(serverId, "Bearer $newToken")
                                .map { summaryMapper.toDomainModel(it) }
                                .subscribeOn(scheduler.io2())
                        }
                } else {
                    // Holds the HTTP status message of the response, or null when the exception
                    // carries no response.
                    val error = throwable.response()
                    Single.error(RideApiException(throwable.code(), error?.message()))
                }
            }
    }

    /**
     * Emits the summaries of one page. The map to summaries sits after the error handler, so the
     * first response and the retried one are unwrapped the same way.
     */
    override fun getSummary(page: Int): Single<List<RideSummaryListModel>> {
        return Single.fromCallable { pref.getValue("gid_access_token") }
            .flatMap { token ->
                rdsRideDataApi.getSummaryList(page, token = "Bearer $token")
            }
            .subscribeOn(scheduler.io2())
            .onErrorResumeNext { throwable ->
                if (throwable !is HttpException || throwable.code() != 401) {
                    // Unlike the single-summary fetch, non-401 HTTP errors reach the caller as raw
                    // HttpException, not as RideApiException.
                    return@onErrorResumeNext Single.error(throwable)
                }
                Logger.warn("Gid token expired: $throwable")
                Single.create<String> { emitter ->
                    giantIdFlutterApi.refreshToken { success ->
                        if (success) {
                            emitter.onSuccess(pref.getValue("gid_access_token"))
                        } else {
                            emitter.onError(Exception("Refresh token error."))
                        }
                    }
                }
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .flatMap {
                        // The token emitted by the refresh is ignored here; the preference is read
                        // again inside fromCallable, on io2, before the second request.
                        Single.fromCallable {
                            pref.getValue("gid_access_token")
                        }.flatMap {
                            rdsRideDataApi.getSummaryList(page, token = "Bearer $it")
                        }.subscribeOn(scheduler.io2())
                    }
                    .doOnSuccess { Logger.debug("refresh token success: ${it.summaries}") }
            }
            .map { it.summaries }
    }

    /**
     * Creates a summary on the server and emits its new id. A response counts as created only when
     * created is true and id is not blank; for example, created=true with id "" fails with
     * RideApiException(statusCode, message).
     */
    override fun uploadSummary(uploadSummaryModel: RideSummaryModel): Single<String> {
        return Single.fromCallable { pref.getValue("gid_access_token") }
            .flatMap { token ->
                rdsRideDataApi.uploadSummary(
                    summaryMapper.toApiUploadModel(uploadSummaryModel),
                    "Bearer $token"
                )
                    .doOnSuccess { Logger.debug("uploadRideSummary response: $it") }
                    .flatMap { res ->
                        if (res.created == true && !res.id.isNullOrBlank()) {
                            // Reached only when both checks pass, so the emitted id is never null
                            // or blank.
                            Single.just(res.id)
                        } else {
                            Single.error(RideApiException(res.statusCode, res.message))
                        }
                    }
                    .onErrorResumeNext {
                        // The handler sits after the created check, so a RideApiException from a
                        // rejected response is also logged here and then passed on unchanged,
                        // because it is not an HttpException.
                        Logger.error(it)
                        if (it is HttpException) {
                            when (it.code()) {
                                401 -> {
                                    // The retry applies the same created and id check in a single
                                    // map step and throws RideApiException when it fails; errors
                                    // from the retry are not handled again.
                                    Single.create<String> { emitter ->
                                        giantIdFlutterApi.refreshToken { success ->
                                            if (success) {
                                                emitter.onSuccess(pref.getValue("gid_access_token"))
                                            } else {
                                                emitter.onError(Exception("Refresh token error."))
                                            }
                                        }
                                    }
                                        .subscribeOn(AndroidSchedulers.mainThread())
                                        .flatMap { newToken ->
                                            rdsRideDataApi.uploadSummary(summaryMapper.toApiUploadModel(uploadSummaryModel), "Bearer $newToken")
                                                .map { res -> res.id?.takeIf { res.created == true && it.isNotBlank() } ?: throw RideApiException(res.statusCode, res.message) }
                                                .subscribeOn(scheduler.io2())
                                        }
                                }
                                // Already on the server: reuse the known server id
                                409 -> {
                                    Single.just(uploadSummaryModel.serverId)
                                }
                                else -> {
                                    // Any other HTTP code, like every non-HTTP error below,
                                    // reaches the caller as it is.
                                    Single.error(it)
                                }
                            }
                        } else {
                            Single.error(it)
                        }
                    }
            }
    }

    /**
     * Uploads a protobuf file for the given id as a multipart form part named "file" and emits
     * true on success. A missing file, a rejected response, a failed refresh or any other error is
     * logged and turned into false.
     */
    override fun uploadProtobuf(file: File, id: String): Single<Boolean> {
        return Single.fromCallable { pref.getValue("gid_access_token") }
            .flatMap { token ->
                if (!file.exists()) throw FileNotFoundException()
                // OkHttp reads the file when the request body is written, and the same part built
                // here is sent again by the retry after a 401.
                val requestBody = file.asRequestBody("multipart/form-data".toMediaType())
                val filePart = MultipartBody.Part.createFormData("file", file.name, requestBody)
                // The inner onErrorResumeNext is attached to this request. It sees HTTP errors and
                // rejected responses but not the FileNotFoundException above, which goes straight
                // to onErrorReturn.
                rdsRideDataApi.uploadProtobuf(id , filePart, "Bearer $token")
                    .flatMap { res ->
                        if (res.success == true) {
                            Single.just(true)
                        } else {
                            // A response whose success is not true becomes RideApiException.
                            // Because it is not an HttpException, it is rethrown below and ends as
                            // false.
                            Single.error(RideApiException(res.statusCode, res.message))
                        }
                    }
                    .onErrorResumeNext {
                        if (it is HttpException) {
                            when (it.code()) {
                                // On the retry, a response whose success is not true maps straight
                                // to false instead of to an error.
                                401 -> {
                                    Single.create<String> { emitter ->
                                        giantIdFlutterApi.refreshToken { success ->
                                            if (success) {
                                                emitter.onSuccess(pref.getValue("gid_access_token"))
                                            } else {
                                                emitter.onError(Exception("Refresh token error."))
                                            }
                                        }
                                    }
                                        .subscribeOn(AndroidSchedulers.mainThread())
                                        .flatMap { newToken ->
                                            rdsRideDataApi.uploadProtobuf(id, filePart, "Bearer $newToken")
                                                .map { res -> res.success == true }
                                                .subscribeOn(scheduler.io2())
                                        }
                                }
                                else -> {
                                    throw it
                                }
                            }
                        } else {
                            throw it
                        }
                    }
            }
            .onErrorReturn {
                // Catches errors from the whole chain, including the token read, so the caller
                // gets false instead of an error.
                Logger.error(it)
                false
            }
    }

    /**
     * Follows the same flow as uploadProtobuf, but sends the part to uploadRouteThumbnail. A
     * missing file, a rejected response or a failed refresh all end as false.
     */
    override fun uploadRouteImage(file: File, id: String): Single<Boolean> {
        return Single.fromCallable { pref.getValue("gid_access_token") }
            .flatMap { token ->
                if (!file.exists()) throw FileNotFoundException()
                val requestBody = file.asRequestBody("multipart/form-data".toMediaType())
                val filePart = MultipartBody.Part.createFormData("file", file.name, requestBody)
                rdsRideDataApi.uploadRouteThumbnail(id , filePart, "Bearer $token")
                    .flatMap { res ->
                        if (res.success == true) {
                            Single.just(true)
                        } else {
                            Single.error(RideApiException(res.statusCode, res.message))
                        }
                    }
                    .onErrorResumeNext {
                        if (it is HttpException) {
                            when (it.code()) {
                                401 -> {
                                    Single.create<String> { emitter ->
                                        giantIdFlutterApi.refreshToken { success ->
                                            if (success) {
                                                emitter.onSuccess(pref.getValue("gid_access_token"))
                                            } else {
                                                emitter.onError(Exception("Refresh token error."))
                                            }
                                        }
                                    }
                                        .subscribeOn(AndroidSchedulers.mainThread())
                                        .flatMap { newToken ->
                                            rdsRideDataApi.uploadRouteThumbnail(id, filePart, "Bearer $newToken")
                                                .map { res -> res.success == true }
                                                .subscribeOn(scheduler.io2())
                                        }
                                }
                                else -> {
                                    throw it
                                }
                            }
                        } else {
                            throw it
                        }
                    }
            }
            .onErrorReturn {
                // As in uploadProtobuf, rethrown non-401 errors and the RideApiException for
                // success not true are logged here and become false.
                Logger.error(it)
                false
            }
    }

    /**
     * Sends the mapped update for a ride that already has a serverId and emits true when the
     * response's updated flag is true. Errors are logged and become false.
     */
    override fun updateSummary(model: RideSummaryModel): Single<Boolean> {
        // Without a server id there is nothing to update
        if (model.serverId == null) {
            // Single.never() emits neither a value nor an error, so a subscriber waiting on this
            // call does not complete.
            return Single.never()
        }
        return Single.fromCallable { pref.getValue("gid_access_token") }
            .flatMap { token ->
                rdsRideDataApi.updateSummary(
                    model.serverId!!,
                    summaryMapper.toUpdateSummaryModel(model),
                    "Bearer $token"
                )
                    .doOnSuccess { Logger.debug("updateSummary response: $it") }
                    .flatMap { res ->
                        if (res.updated == true) {
                            Single.just(true)
                        } else {
                            Single.error(RideApiException(res.statusCode, res.message))
                        }
                    }
                    .onErrorResumeNext {
                        // Anything other than a 401, including the RideApiException for updated
                        // not true, is rethrown and reaches onErrorReturn below.
                        if (it !is HttpException || it.code() != 401) {
                            throw it
                        }
                        // The retry maps updated to a Boolean, so a rejected second attempt gives
                        // false instead of an error.
                        Single.create<String> { emitter ->
                            giantIdFlutterApi.refreshToken { success ->
                                if (success) {
                                    emitter.onSuccess(pref.getValue("gid_access_token"))
                                } else {
                                    emitter.onError(Exception("Refresh token error."))
                                }
                            }
                        }
                            .subscribeOn(AndroidSchedulers.mainThread())
                            .flatMap { newToken ->
                                rdsRideDataApi.updateSummary(model.serverId!!, summaryMapper.toUpdateSummaryModel(model), "Bearer $newToken")
                                    .map { res -> res.updated == true }
                                    .subscribeOn(scheduler.io2())
                            }
                    }
            }
            .onErrorReturn {
                // Every error left in the chain, such as a failed refresh or a non-401 HTTP code,
                // is logged and turned into false.
                Logger.error(it)
                false
            }
    }
}
