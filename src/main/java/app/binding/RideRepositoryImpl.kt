/*
 * Wraps the ride data API for fetching, uploading, updating and deleting ride summaries, returning
 * RxJava Singles. Each call first reads the Cognito ID token inside Single.fromCallable, so the
 * token is read only when a caller subscribes, and any failure there reaches the subscriber as an
 * error. The token is then sent as a Bearer header to a RideDataApi call. Write operations end in
 * a result mapper that turns the response into true, or into an IllegalArgumentException carrying
 * the response's error.
 */
package app.binding

import com.amazonaws.mobile.client.AWSMobileClient
import com.galbevel.hpb.api.ride.DeleteSummaryImageData
import com.galbevel.hpb.api.ride.DeleteSummaryImageResponse
import com.galbevel.hpb.api.ride.GetRideSummaryListResponse
import com.galbevel.hpb.api.ride.RideDataApi
import com.galbevel.hpb.api.ride.RideStatistic
import com.galbevel.hpb.api.ride.RideSummaryMapper
import com.galbevel.hpb.api.ride.UpdateRideSummaryResponse
import com.galbevel.hpb.api.ride.UpdateSummaryData
import com.galbevel.hpb.api.ride.UploadRideDataResponse
import com.galbevel.hpb.api.ride.UploadRideRouteImageResponse
import com.galbevel.hpb.api.ride.UploadRideSummaryResponse
import com.galbevel.hpb.api.ride.UploadRouteImageData
import com.galbevel.hpb.api.ride.UploadSummaryData
import com.galbevel.hpb.shared.domain.RideRepository
import com.galbevel.hpb.shared.model.RideSummaryModel
import com.galbevel.hpb.shared.domain.PreferenceStore
import io.reactivex.Single
import io.reactivex.functions.Function
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import org.threeten.bp.ZoneId
import java.io.File

/**
 * Reads of the signed-in user go through preferenceStorage.userSub, while upload calls take the
 * user from the model's sub, so the two can differ if the model belongs to another user.
 */
class RideRepositoryImpl(
	private val preferenceStorage: PreferenceStore,
	private val rideDataApi: RideDataApi,
	private val summaryMapper: RideSummaryMapper,
	private val awsMobileClient: AWSMobileClient
) : RideRepository {
	
	/**
	 * The user comes from preferenceStorage.userSub, rideId is sent as startedAt and image as
	 * imageUrl; success requires a non-null deleted field in the response.
	 */
	override fun deleteRideImage(rideId: Long, image: String): Single<Boolean> =
		Single.fromCallable {
			awsMobileClient.tokens.idToken.tokenString
		}
			.flatMap { idToken ->
				rideDataApi.deleteRideImageSummary(
					"Bearer $idToken", DeleteSummaryImageData(
						userId = preferenceStorage.userSub, startedAt = rideId, imageUrl = image
					)
				)
			}
			.flatMap(DeleteImageResultMapper)
	
	/**
	 * The ride's startedAt value identifies it, the same value sent as "startedAt" in
	 * uploadRideData and as rideId for the route image. The body is the mapper's upload model
	 * filed under the ride's user.
	 */
	private fun buildUploadSummaryData(model: RideSummaryModel): UploadSummaryData {
		return summaryMapper.toApiUploadModel(model).copy(userId = model.sub)
	}
	
	/**
	 * Paged fetch: a null pageToken requests the first page, and a non-null one is sent as
	 * nextToken. The result pairs the response's nextToken with the mapped summaries, so a caller
	 * gets the next page by passing that token back, for example null, then "t1", then "t2".
	 */
	override fun getSummary(pageToken: String?): Single<Pair<String?, List<RideSummaryModel>>> {
		return ((pageToken
			?.let {
				Single.fromCallable { awsMobileClient.tokens.idToken.tokenString }
					.flatMap { idToken ->
						rideDataApi.getSummaryList(
							preferenceStorage.userSub, "Bearer $idToken", nextToken = it
						)
					}
			}
			// The first page authenticates with the shared client instance's token
			?: Single.fromCallable { awsMobileClient.tokens.idToken.tokenString }.flatMap {
				rideDataApi.getSummaryList(
					preferenceStorage.userSub, "Bearer ${AWSMobileClient.getInstance().tokens.idToken.tokenString}"
				)
			}) as Single<GetRideSummaryListResponse>).map { response ->
			Pair(response.nextToken, response.summaries.map { summaryMapper.apply(it) })
		}
	}
	
	/**
	 * Unlike the read calls, the user is taken from the userId argument rather than
	 * preferenceStorage, and images is sent whole as the summary's image list.
	 */
	override fun updateSummary(
		userId: String,
		rideId: Long,
		title: String,
		description: String,
		images: List<String>
	): Single<Boolean> {
		return Single.fromCallable {
			awsMobileClient.tokens.idToken.tokenString
		}
			.flatMap { idToken ->
				rideDataApi.updateSummary(
					"Bearer $idToken", UpdateSummaryData(
						title = title, description = description, userId = userId, rideId = rideId, images = images
					)
				)
			}
			.flatMap(UpdateSummaryResultMapper)
	}
	
	override fun uploadRideData(uploadSummaryModel: RideSummaryModel, file: File): Single<Boolean> {
		// The multipart body is built as soon as this method is called, not at subscription;
		// asRequestBody reads the file only when the request is written, so the file must still
		// exist when the Single runs. startedAt is sent as its decimal string, and the file goes
		// in the "data" part as data.proto with an octet-stream type.
		val requestBody = MultipartBody.Builder()
			.setType(MultipartBody.FORM)
			.addFormDataPart("userId", uploadSummaryModel.sub)
			.addFormDataPart("startedAt", uploadSummaryModel.startedAt.toString())
			.addFormDataPart("data", "data.proto", file.asRequestBody("application/octet-stream".toMediaType()))
			.build()
		return Single.fromCallable {
			awsMobileClient.tokens.idToken.tokenString
		}
			.flatMap { idToken ->
				rideDataApi.uploadRideData("Bearer $idToken", requestBody)
			}
			.flatMap(UploadDataResultMapper)
	}
	
	/**
	 * A non-null `updated` means success. Otherwise `error` must be non-null, or `!!` throws and
	 * flatMap emits that NullPointerException instead. The error's JSON text becomes the
	 * exception message.
	 */
	object UploadDataResultMapper : Function<UploadRideDataResponse, Single<Boolean>> {
		override fun apply(it: UploadRideDataResponse): Single<Boolean> {
			return if (it.updated != null) {
				Single.just(true)
			} else {
				Single.error(IllegalArgumentException(it.error!!.toString()))
			}
		}
	}


	/**
	 * The route image is sent as the model holds it, keyed by the model's sub and startedAt;
	 * success requires a non-null updated field.
	 */
	override fun uploadRideRouteImage(uploadSummaryModel: RideSummaryModel): Single<Boolean> {
		return Single.fromCallable {
			awsMobileClient.tokens.idToken.tokenString
		}
			.flatMap {
				rideDataApi.uploadRideRouteImage(
					"Bearer $it", UploadRouteImageData(
						userId = uploadSummaryModel.sub,
						rideId = uploadSummaryModel.startedAt,
						routeImage = uploadSummaryModel.routeImage
					)
				)
			}
			.flatMap(UploadRouteImageResultMapper)
	}


	/**
	 * The body comes from buildUploadSummaryData. Unlike the other writes, success here is
	 * signalled by a non-null created field rather than updated.
	 */
	override fun uploadRideSummary(uploadSummaryModel : RideSummaryModel): Single<Boolean> {
		return Single.fromCallable {
			awsMobileClient.tokens.idToken.tokenString
		}
			.flatMap {
				rideDataApi.uploadSummary("Bearer $it", buildUploadSummaryData(uploadSummaryModel))
			}
			.flatMap(UploadSummaryResultMapper)
	}
	
	override fun getSummary(rideId: Long): Single<RideSummaryModel> {
		return Single.fromCallable { awsMobileClient.tokens.idToken.tokenString }
			.flatMap { rideDataApi.getSummary("Bearer $it", preferenceStorage.userSub, rideId) }
			.map { summaryMapper.toDomainModel(it.summary) }
	}
	
	
	/**
	 * Follows the same rule as UploadDataResultMapper, but checks the created field.
	 */
	object UploadSummaryResultMapper : Function<UploadRideSummaryResponse, Single<Boolean>> {
		override fun apply(it: UploadRideSummaryResponse): Single<Boolean> {
			return if (it.created != null) {
				Single.just(true)
			} else {
				Single.error(IllegalArgumentException(it.error!!.toString()))
			}
		}
	}

	/**
	 * Follows the same rule as UploadDataResultMapper, checking updated on the route image
	 * response.
	 */
	object UploadRouteImageResultMapper : Function<UploadRideRouteImageResponse, Single<Boolean>> {
		override fun apply(it: UploadRideRouteImageResponse): Single<Boolean> {
			return if (it.updated != null) {
				Single.just(true)
			} else {
				Single.error(IllegalArgumentException(it.error!!.toString()))
			}
		}
	}
	
	/**
	 * Follows the same rule as UploadDataResultMapper, checking updated on the summary update
	 * response.
	 */
	object UpdateSummaryResultMapper : Function<UpdateRideSummaryResponse, Single<Boolean>> {
		override fun apply(it: UpdateRideSummaryResponse): Single<Boolean> {
			return if (it.updated != null) {
				Single.just(true)
			} else {
				Single.error(IllegalArgumentException(it.error!!.toString()))
			}
		}
	}
	
	/**
	 * Follows the same rule as UploadDataResultMapper, but checks the deleted field.
	 */
	object DeleteImageResultMapper : Function<DeleteSummaryImageResponse, Single<Boolean>> {
		override fun apply(it: DeleteSummaryImageResponse): Single<Boolean> {
			return if (it.deleted != null) {
				Single.just(true)
			} else {
				Single.error(IllegalArgumentException(it.error!!.toString()))
			}
		}
	}
}
