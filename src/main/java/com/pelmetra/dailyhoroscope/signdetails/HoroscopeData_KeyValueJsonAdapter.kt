/*
 * Converts HoroscopeData.KeyValue to and from a two-field JSON object with Moshi. fromJson reads
 * key and value in either order, ignores any other names, and throws if either value is null or
 * missing. toJson writes key first, then value.
 */
package com.pelmetra.dailyhoroscope.signdetails

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION", "unused", "RedundantVisibilityModifier", "RedundantExplicitType",
    "ImplicitNullableNothingType", "RemoveExplicitTypeArguments", "UNCHECKED_CAST")
public class HoroscopeData_KeyValueJsonAdapter(
  moshi: Moshi
) : JsonAdapter<HoroscopeData.KeyValue>() {
  /**
   * Index 0 is key and index 1 is value, matching the branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("key", "value")

  /**
   * Both fields are strings, so one adapter serves both.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "key")

  public override fun toString(): String = "GeneratedJsonAdapter(HoroscopeData.KeyValue)"

  public override fun fromJson(reader: JsonReader): HoroscopeData.KeyValue {
    var key: String? = null
    var value: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null key fails at once, while an absent key fails only after the closing brace.
        0 -> key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key", reader)
        1 -> value = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "value",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and the value must be skipped before the next name can be read.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"key":"mood"} passes the loop but throws here because value was never set.
    return HoroscopeData.KeyValue(
        key = key ?: throw Util.missingProperty("key", "key", reader),
        value = value ?: throw Util.missingProperty("value__", "value", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: HoroscopeData.KeyValue?): Unit {
    // A null KeyValue cannot be written unless the adapter is wrapped with nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("key")
    stringAdapter.toJson(writer, value.key)
    writer.name("value")
    stringAdapter.toJson(writer, value.value)
    writer.endObject()
  }
}
