/*
 * Holds the status code, message and data strings of a JSON response object, and all three must be
 * present.
 */
package com.pelmetra.dailyhoroscope.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateFcmResponse(
    @Json(name = "statusCode") val statusCode: String,
    @Json(name = "message") val message: String,
    @Json(name = "data") val data: String
)
