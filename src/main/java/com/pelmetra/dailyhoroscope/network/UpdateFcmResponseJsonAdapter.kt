/*
 * Converts UpdateFcmResponse to and from a JSON object with Moshi, using the property names as the
 * wire names. fromJson fills three nullable locals in whatever order the keys arrive, skips
 * unknown keys, and throws if any value is null or any key is missing. toJson writes statusCode,
 * message and data in that order.
 */
package com.pelmetra.dailyhoroscope.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION", "unused", "RedundantVisibilityModifier", "RedundantExplicitType",
    "ImplicitNullableNothingType", "RemoveExplicitTypeArguments", "UNCHECKED_CAST")
public class UpdateFcmResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UpdateFcmResponse>() {
  /**
   * Indices 0 to 2 here match the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("statusCode", "message", "data")

  /**
   * A single String adapter reads and writes all three fields.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "statusCode")

  public override fun toString(): String = "GeneratedJsonAdapter(UpdateFcmResponse)"

  public override fun fromJson(reader: JsonReader): UpdateFcmResponse {
    var statusCode: String? = null
    var message: String? = null
    var data: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null statusCode fails here, before the remaining keys are read.
        0 -> statusCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("statusCode",
            "statusCode", reader)
        1 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
            "message", reader)
        2 -> data = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys and their values are discarded, so extra fields in a response do not
          // cause an error.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any field still null here never appeared in the object. For example,
    // {"statusCode":"200","message":"ok"} throws for data.
    return UpdateFcmResponse(
        statusCode = statusCode ?: throw Util.missingProperty("statusCode", "statusCode", reader),
        message = message ?: throw Util.missingProperty("message", "message", reader),
        data = data ?: throw Util.missingProperty("data_", "data", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: UpdateFcmResponse?): Unit {
    if (value == null) {
      // To allow writing a null response, wrap the adapter with nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("statusCode")
    stringAdapter.toJson(writer, value.statusCode)
    writer.name("message")
    stringAdapter.toJson(writer, value.message)
    writer.name("data")
    stringAdapter.toJson(writer, value.data)
    writer.endObject()
  }
}
