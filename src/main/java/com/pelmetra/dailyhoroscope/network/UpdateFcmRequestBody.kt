/*
 * Holds the device id, new token, optional previous token and timezone that are sent together as
 * one JSON request body.
 */
package com.pelmetra.dailyhoroscope.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateFcmRequestBody(
    @Json(name = "deviceid") val deviceId: String,
    @Json(name = "token") val token: String,
    @Json(name = "oldtoken") val oldtoken: String?,
    @Json(name = "timezone") val timezone: String
)
