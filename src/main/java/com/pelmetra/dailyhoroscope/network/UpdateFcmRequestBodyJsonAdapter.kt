/*
 * Converts UpdateFcmRequestBody to and from a JSON object with Moshi, mapping the lowercase wire
 * names onto the Kotlin properties. Reading stores each field in a nullable local as names arrive
 * in any order, and builds the object only after the closing brace. Required fields are checked
 * twice: once when a value is an explicit JSON null, and again after the loop when a key never
 * appeared. Writing emits the four names in one fixed order.
 */
package com.pelmetra.dailyhoroscope.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION", "unused", "RedundantVisibilityModifier", "RedundantExplicitType",
    "ImplicitNullableNothingType", "RemoveExplicitTypeArguments", "UNCHECKED_CAST")
public class UpdateFcmRequestBodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UpdateFcmRequestBody>() {
  /**
   * Positions in this list are what selectName returns below, so 0 is deviceid and 3 is timezone.
   * Reordering the list means renumbering the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("deviceid", "token", "oldtoken",
      "timezone")

  /**
   * One String adapter serves all three required fields, and each read site rejects a null it
   * returns.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "deviceId")

  /**
   * Same String type as stringAdapter, but used only for oldtoken, whose read site accepts a JSON
   * null.
   */
  private val oldtokenAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "oldtoken")

  public override fun toString(): String = "GeneratedJsonAdapter(UpdateFcmRequestBody)"

  public override fun fromJson(reader: JsonReader): UpdateFcmRequestBody {
    var deviceId: String? = null
    var token: String? = null
    var oldtoken: String? = null
    var timezone: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A key that is present with a null value fails here at once, which is a different error
        // from an absent key.
        0 -> deviceId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceId",
            "deviceid", reader)
        1 -> token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token",
            reader)
        // No null check, so an explicit null and a missing oldtoken both leave it null.
        2 -> oldtoken = oldtokenAdapter.fromJson(reader)
        3 -> timezone = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timezone",
            "timezone", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName alone would leave the value unread; both calls are needed before the loop can
          // reach the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A duplicate key is simply read again, so the last value wins. For example,
    // {"deviceid":"a","token":"b"} gets past the loop but throws here for timezone.
    return UpdateFcmRequestBody(
        deviceId = deviceId ?: throw Util.missingProperty("deviceId", "deviceid", reader),
        token = token ?: throw Util.missingProperty("token", "token", reader),
        oldtoken = oldtoken,
        timezone = timezone ?: throw Util.missingProperty("timezone", "timezone", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: UpdateFcmRequestBody?): Unit {
    if (value == null) {
      // Callers that may hold a null body must wrap this adapter with nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("deviceid")
    stringAdapter.toJson(writer, value.deviceId)
    writer.name("token")
    stringAdapter.toJson(writer, value.token)
    writer.name("oldtoken")
    oldtokenAdapter.toJson(writer, value.oldtoken)
    writer.name("timezone")
    stringAdapter.toJson(writer, value.timezone)
    writer.endObject()
  }
}
