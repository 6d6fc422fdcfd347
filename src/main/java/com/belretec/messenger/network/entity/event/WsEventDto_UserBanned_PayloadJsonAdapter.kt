/*
 * Reads and writes the payload of a UserBanned event as a JSON object with a single timestamp key.
 * Other keys are skipped on read. A missing timestamp is not an error: the Payload is built with
 * timestamp left null.
 */
package com.belretec.messenger.network.entity.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class WsEventDto_UserBanned_PayloadJsonAdapter(
  moshi: Moshi
) : JsonAdapter<WsEventDto.UserBanned.Payload>() {
  /**
   * selectName returns 0 for timestamp and -1 for every other name, which is then skipped with its
   * value.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("timestamp")

  private val timestampAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "timestamp")

  override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("WsEventDto.UserBanned.Payload").append(')')
    }

  override fun fromJson(reader: JsonReader): WsEventDto.UserBanned.Payload {
    var timestamp: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // The result is stored without a null check or unexpectedNull, so {} and {"extra":1} both
        // end as Payload(timestamp = null).
        0 -> timestamp = timestampAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return WsEventDto.UserBanned.Payload(
        timestamp = timestamp
    )
  }

  override fun toJson(writer: JsonWriter, value: WsEventDto.UserBanned.Payload?) {
    // A null argument throws NullPointerException unless the adapter is wrapped with nullSafe();
    // otherwise the timestamp key is always written.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("timestamp")
    timestampAdapter.toJson(writer, value.timestamp)
    writer.endObject()
  }
}
