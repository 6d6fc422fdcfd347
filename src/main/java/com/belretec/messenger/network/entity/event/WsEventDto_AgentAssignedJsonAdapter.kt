/*
 * Converts the AgentAssigned event between JSON and WsEventDto.AgentAssigned using Moshi. fromJson
 * reads the id and payload keys in any order, hands each value to an adapter obtained from the
 * Moshi instance, and tracks in a bit mask whether id was seen. When id was seen, the constructor
 * is called directly; otherwise a cached reflective constructor lets the class fill in its own
 * default for id. toJson writes both keys back through the same two adapters.
 */
package com.belretec.messenger.network.entity.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class WsEventDto_AgentAssignedJsonAdapter(moshi: Moshi) :
    JsonAdapter<WsEventDto.AgentAssigned>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "payload")

  private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  private val payloadAdapter: JsonAdapter<WsEventDto.AgentAssigned.Payload> =
      moshi.adapter(WsEventDto.AgentAssigned.Payload::class.java, emptySet(), "payload")

  @Volatile
  private var constructorRef: Constructor<WsEventDto.AgentAssigned>? = null

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("WsEventDto.AgentAssigned").append(')')
  }

  override fun fromJson(reader: JsonReader): WsEventDto.AgentAssigned {
    var id: String? = null
    var payload: WsEventDto.AgentAssigned.Payload? = null
    // All bits start set. Bit 0 stands for id and is cleared only when an id value is read, so the
    // mask stays -1 when id is absent and becomes -2 when it is present.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          mask0 = mask0 and -2
        }
        // payload has no mask bit. An explicit JSON null throws here, and a missing key throws
        // below, whichever constructor path is taken.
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
    // 0xfffffffe is -2, the value left after id cleared bit 0. Any other mask sends construction
    // to the defaults constructor.
    if (mask0 == 0xfffffffe.toInt()) {
      return WsEventDto.AgentAssigned(
        id = id!!,
        payload = payload ?: throw Util.missingProperty("payload", "payload", reader)
      )
    } else {
      val localConstructor = this.constructorRef ?:
          WsEventDto.AgentAssigned::class.java.getDeclaredConstructor(String::class.java, WsEventDto.AgentAssigned.Payload::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          id,
          payload ?: throw Util.missingProperty("payload", "payload", reader),
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: WsEventDto.AgentAssigned?) {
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
