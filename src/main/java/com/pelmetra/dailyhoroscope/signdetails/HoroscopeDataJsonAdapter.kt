/*
 * Converts HoroscopeData to and from a JSON object with Moshi, mapping the snake_case wire names
 * to camelCase properties. The properties array is handled by a list adapter obtained from moshi,
 * which in turn uses the KeyValue adapter for each element. fromJson accepts keys in any order,
 * skips unknown ones, and fails if any of the four values is null or absent. toJson writes the
 * four names in a fixed order.
 */
package com.pelmetra.dailyhoroscope.signdetails

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION", "unused", "RedundantVisibilityModifier", "RedundantExplicitType",
    "ImplicitNullableNothingType", "RemoveExplicitTypeArguments", "UNCHECKED_CAST")
public class HoroscopeDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<HoroscopeData>() {
  /**
   * selectName returns the position in this list, so date_range is 0 and properties is 3, matching
   * the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("date_range", "current_date",
      "description", "properties")

  /**
   * One String adapter is shared by dateRange, currentDate and description.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "dateRange")

  /**
   * The List<KeyValue> type is built at runtime with Types.newParameterizedType, because
   * List::class.java alone carries no element type.
   */
  private val listOfKeyValueAdapter: JsonAdapter<List<HoroscopeData.KeyValue>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      HoroscopeData.KeyValue::class.java), emptySet(), "properties")

  public override fun toString(): String = "GeneratedJsonAdapter(HoroscopeData)"

  public override fun fromJson(reader: JsonReader): HoroscopeData {
    var dateRange: String? = null
    var currentDate: String? = null
    var description: String? = null
    // Each local stays null until its key is read, and that null is how the missing-key check
    // after the loop detects absence.
    var properties: List<HoroscopeData.KeyValue>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> dateRange = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dateRange",
            "date_range", reader)
        1 -> currentDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currentDate",
            "current_date", reader)
        2 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
            "description", reader)
        // A null array is rejected, but an empty array [] gives an empty list and is accepted.
        3 -> properties = listOfKeyValueAdapter.fromJson(reader) ?: throw Util.unexpectedNull("properties",
            "properties", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Nested unknown values such as objects or arrays are skipped whole by skipValue.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Order of checks: dateRange is tested first, so an object missing both date_range and
    // properties reports date_range.
    return HoroscopeData(
        dateRange = dateRange ?: throw Util.missingProperty("dateRange", "date_range", reader),
        currentDate = currentDate ?: throw Util.missingProperty("currentDate", "current_date",
            reader),
        description = description ?: throw Util.missingProperty("description", "description",
            reader),
        properties = properties ?: throw Util.missingProperty("properties", "properties", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: HoroscopeData?): Unit {
    if (value == null) {
      // Use nullSafe() on this adapter to write a null HoroscopeData.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("date_range")
    stringAdapter.toJson(writer, value.dateRange)
    writer.name("current_date")
    stringAdapter.toJson(writer, value.currentDate)
    writer.name("description")
    stringAdapter.toJson(writer, value.description)
    writer.name("properties")
    // Each list element is written as a {"key":..,"value":..} object by the element adapter that
    // moshi supplies.
    listOfKeyValueAdapter.toJson(writer, value.properties)
    writer.endObject()
  }
}
