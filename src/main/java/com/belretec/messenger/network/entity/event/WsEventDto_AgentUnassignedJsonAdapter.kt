/*
 * Converts the AgentUnassigned event between JSON and WsEventDto.AgentUnassigned. id and payload
 * are read in any order through adapters from the Moshi instance, and unknown keys are skipped. A
 * bit mask then chooses the constructor: the plain one when id appeared, or a cached reflective
 * one that lets the class default id when it did not. payload must be present and non-null on
 * either path.
 */
package com.belretec.messenger.network.entity.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class WsEventDto_AgentUnassignedJsonAdapter(moshi: Moshi) :
    JsonAdapter<WsEventDto.AgentUnassigned>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "payload")

  private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  private val payloadAdapter: JsonAdapter<WsEventDto.AgentUnassigned.Payload> =
      moshi.adapter(WsEventDto.AgentUnassigned.Payload::class.java, emptySet(), "payload")

  @Volatile
  private var constructorRef: Constructor<WsEventDto.AgentUnassigned>? = null

  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("WsEventDto.AgentUnassigned").append(')')
  }

  override fun fromJson(reader: JsonReader): WsEventDto.AgentUnassigned {
    var id: String? = null
    var payload: WsEventDto.AgentUnassigned.Payload? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          // ANDing with -2 clears bit 0, which marks id as supplied. A repeated id clears the same
          // bit again, and its last value wins.
          mask0 = mask0 and -2
        }
        1 -> payload = payloadAdapter.fromJson(reader) ?: throw Util.unexpectedNull("payload",
            "payload", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (mask0 == 0xfffffffe.toInt()) {
      return WsEventDto.AgentUnassigned(
        id = id!!,
        payload = payload ?: throw Util.missingProperty("payload", "payload", reader)
      )
    } else {
      // The signature lists the two properties followed by the int mask and the marker type, which
      // together identify the Kotlin defaults constructor.
      val localConstructor = this.constructorRef ?:
          WsEventDto.AgentUnassigned::class.java.getDeclaredConstructor(String::class.java, WsEventDto.AgentUnassigned.Payload::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          id,
          payload ?: throw Util.missingProperty("payload", "payload", reader),
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: WsEventDto.AgentUnassigned?) {
    // Writing requires a non-null event. Both keys are then always emitted, id first.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value.id)
    writer.name("payload")
    payloadAdapter.toJson(writer, value.payload)
    writer.endObject()
  }
}
