/*
 * Reads and writes the payload of a UserUnbanned event as a JSON object holding only timestamp.
 * Unrecognized keys are skipped, and a JSON object without timestamp still produces a Payload,
 * whose timestamp is null.
 */
package com.belretec.messenger.network.entity.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class WsEventDto_UserUnbanned_PayloadJsonAdapter(
  moshi: Moshi
) : JsonAdapter<WsEventDto.UserUnbanned.Payload>() {
  /**
   * The only known name is timestamp, at index 0; selectName gives -1 for anything else.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("timestamp")

  private val timestampAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "timestamp")

  override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("WsEventDto.UserUnbanned.Payload").append(')')
    }

  override fun fromJson(reader: JsonReader): WsEventDto.UserUnbanned.Payload {
    var timestamp: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // No null check follows, so a missing timestamp leaves the local at null and {} builds
        // Payload(timestamp = null).
        0 -> timestamp = timestampAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          // Skipping both the name and its value keeps the reader on the next key of the object.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return WsEventDto.UserUnbanned.Payload(
        timestamp = timestamp
    )
  }

  override fun toJson(writer: JsonWriter, value: WsEventDto.UserUnbanned.Payload?) {
    // Writing null throws unless the adapter is wrapped with nullSafe(); a non-null value always
    // produces the timestamp key.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("timestamp")
    timestampAdapter.toJson(writer, value.timestamp)
    writer.endObject()
  }
}
