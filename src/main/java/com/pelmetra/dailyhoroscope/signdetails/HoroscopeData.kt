/*
 * Models one horoscope reading: its date range, current date, description text and a list of named
 * properties, all of them required in JSON.
 */
package com.pelmetra.dailyhoroscope.signdetails

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HoroscopeData(
    @Json(name = "date_range") val dateRange: String,
    @Json(name = "current_date") val currentDate: String,
    @Json(name = "description") val description: String,
    @Json(name = "properties") val properties: List<KeyValue>
) {
    /**
     * Each element of properties is an object with string key and value fields, and both must be
     * present.
     */
    @JsonClass(generateAdapter = true)
    data class KeyValue(
        @Json(name = "key") val key: String,
        @Json(name = "value") val value: String
    )
}
