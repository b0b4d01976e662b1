/*
 * Unchecked exception carrying an optional HTTP status code and message.
 */
package com.galbevel.hpb.api.ride

open class RideApiException(
    val code: Int?,
    override val message: String?,
) : RuntimeException() {

    fun getHttpMessage() = "HTTP $code $message"

    fun code(): Int? = code
}
