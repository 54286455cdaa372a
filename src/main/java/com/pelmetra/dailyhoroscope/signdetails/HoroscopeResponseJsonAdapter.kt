/*
 * Converts HoroscopeResponse to and from JSON by hand with Moshi. fromJson matches keys by their
 * index in options and gathers values into nullable locals. It then requires all three values, so
 * an explicit null throws unexpectedNull and an absent key throws missingProperty. One String
 * adapter serves both text fields, and the nested object goes to the HoroscopeData adapter that
 * Moshi supplies. toJson writes the three names in a fixed order.
 */
package com.pelmetra.dailyhoroscope.signdetails

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class HoroscopeResponseJsonAdapter(moshi: Moshi) : JsonAdapter<HoroscopeResponse>() {
  /**
   * selectName returns the position in this list, so 0, 1 and 2 must match the branches in
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("statusCode", "message", "data")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "statusCode")

  private val dataAdapter: JsonAdapter<HoroscopeData> = moshi.adapter(HoroscopeData::class.java,
      emptySet(), "data")

  /**
   * Produces "GeneratedJsonAdapter(HoroscopeResponse)".
   */
  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("HoroscopeResponse").append(')') }

  override fun fromJson(reader: JsonReader): HoroscopeResponse {
    var statusCode: String? = null
    var message: String? = null
    var data_: HoroscopeData? = null
    reader.beginObject()
    // A repeated key overwrites the earlier value, so the last occurrence wins.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> statusCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("statusCode",
            "statusCode", reader)
        1 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
            "message", reader)
        2 -> data_ = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key never seen leaves its local null and throws here. For example,
    // {"statusCode":"200","message":"ok"} fails on data.
    return HoroscopeResponse(
        statusCode = statusCode ?: throw Util.missingProperty("statusCode", "statusCode", reader),
        message = message ?: throw Util.missingProperty("message", "message", reader),
        data = data_ ?: throw Util.missingProperty("data_", "data", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: HoroscopeResponse?) {
    // Non-null input is required; callers wanting null output must wrap the adapter with
    // nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("statusCode")
    stringAdapter.toJson(writer, value.statusCode)
    writer.name("message")
    stringAdapter.toJson(writer, value.message)
    writer.name("data")
    dataAdapter.toJson(writer, value.data)
    writer.endObject()
  }
}
