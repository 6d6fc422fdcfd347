/*
 * Maps a user sender, which carries no fields, to and from JSON. The options list is empty, so
 * selectName returns -1 for every key and each one is skipped. The input must still be a
 * well-formed object. Writing always produces an empty object.
 */
package com.belretec.messenger.network.entity.event

import com.belretec.messenger.network.entity.event.WsEventDto.DeliverMessage.Sender.User
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class WsEventDto_DeliverMessage_Sender_UserJsonAdapter(moshi: Moshi) :
    JsonAdapter<User>() {
  private val options: JsonReader.Options = JsonReader.Options.of()

  public override fun toString(): String = buildString(59) {
      append("GeneratedJsonAdapter(").append("WsEventDto.DeliverMessage.Sender.User").append(')')
  }

  public override fun fromJson(reader: JsonReader): User {
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A new User is returned whatever keys the object held.
    return User()
  }

  public override fun toJson(writer: JsonWriter, value_: User?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.endObject()
  }
}
