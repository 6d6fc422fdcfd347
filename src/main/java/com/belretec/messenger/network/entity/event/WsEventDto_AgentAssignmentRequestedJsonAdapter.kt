/*
 * Maps the AgentAssignmentRequested event to and from a JSON object holding id and payload, with
 * payload decoded by its own adapter from the Moshi instance. Keys may come in any order, and
 * unknown keys are skipped. mask0 records whether id appeared. If it did, the constructor is
 * invoked directly; otherwise a reflective constructor that takes the mask receives it, so id
 * falls back to the class's default. payload is mandatory on both paths.
 */
package com.belretec.messenger.network.entity.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class WsEventDto_AgentAssignmentRequestedJsonAdapter(moshi: Moshi) :
    JsonAdapter<WsEventDto.AgentAssignmentRequested>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "payload")

  private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  private val payloadAdapter: JsonAdapter<WsEventDto.AgentAssignmentRequested.Payload> =
      moshi.adapter(WsEventDto.AgentAssignmentRequested.Payload::class.java, emptySet(), "payload")

  /**
   * Looked up lazily on the first object that lacks id, then reused. Concurrent first calls may
   * each look it up and store it, and all of them end up with the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<WsEventDto.AgentAssignmentRequested>? = null

  /**
   * The capacity of 57 matches the result: 21 characters of prefix, 35 of type name and the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(57) {
      append("GeneratedJsonAdapter(").append("WsEventDto.AgentAssignmentRequested").append(')')
  }

  override fun fromJson(reader: JsonReader): WsEventDto.AgentAssignmentRequested {
    var id: String? = null
    var payload: WsEventDto.AgentAssignmentRequested.Payload? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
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
      return WsEventDto.AgentAssignmentRequested(
        id = id!!,
        payload = payload ?: throw Util.missingProperty("payload", "payload", reader)
      )
    } else {
      val localConstructor = this.constructorRef ?:
          WsEventDto.AgentAssignmentRequested::class.java.getDeclaredConstructor(String::class.java, WsEventDto.AgentAssignmentRequested.Payload::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The trailing null fills the marker parameter. payload is checked before the call, so it is
      // never passed as null.
      return localConstructor.newInstance(
          id,
          payload ?: throw Util.missingProperty("payload", "payload", reader),
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: WsEventDto.AgentAssignmentRequested?) {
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
