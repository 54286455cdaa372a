/*
 * Models the horoscope API reply: a status code, a message and the nested horoscope data.
 */
package com.pelmetra.dailyhoroscope.signdetails

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HoroscopeResponse(
    @Json(name = "statusCode")
    val statusCode: String,
    @Json(name = "message")
    val message: String,
    @Json(name = "data")
    val data: HoroscopeData
)
