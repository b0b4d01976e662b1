/*
 * Retrofit login call that posts an email and password as form fields and returns the raw,
 * unparsed body in a Single.
 */
package com.galbevel.hpb.api.ride

import retrofit2.http.POST
import okhttp3.ResponseBody
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import io.reactivex.Single

interface MigrationApi {
    /**
     * With no leading slash, this path resolves against the base URL's own path.
     */
    @POST("login")
    @FormUrlEncoded
    fun loginFormGeneral(
        @Field("email") email: String = "user@mail.example",
        @Field("password") password: String = "PASSWORD_PLACEHOLDER"
    ): Single<ResponseBody>
}
