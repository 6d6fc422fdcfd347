/*
 * Converts the conversation-ended socket event between JSON and its Kotlin object. The Kotlin
 * class gives id a default value, while kind and payload are required, so reading records in a bit
 * mask whether id was seen. If id is present, the constructor is called directly. If not, a
 * defaults constructor is found by reflection and called with the mask so the class fills in id,
 * and that constructor is cached for later reads.
 */
package com.belretec.messenger.network.entity.event

import com.belretec.messenger.network.entity.event.WsEventDto.ConversationEnded
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class WsEventDto_ConversationEndedJsonAdapter(moshi: Moshi) :
    JsonAdapter<WsEventDto.ConversationEnded>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "kind", "payload")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val payloadAdapter: JsonAdapter<WsEventDto.ConversationEnded.Payload> =
      moshi.adapter(WsEventDto.ConversationEnded.Payload::class.java, emptySet(), "payload")

  @Volatile
  private var constructorRef: Constructor<ConversationEnded>? = null

  public override fun fromJson(reader: JsonReader): ConversationEnded {
    var id: String? = null
    var kind: String? = null
    var payload: ConversationEnded.Payload? = null
    // Bit 0 stands for id; starting at -1, with all bits set, marks it as not supplied.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          // Clears bit 0, turning -1 into 0xfffffffe, which is -2.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> kind = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("kind", "kind",
            reader)
        2 -> payload = payloadAdapter.fromJson(reader) ?: throw Util.unexpectedNull("payload",
            "payload", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // mask0 equals -2 only if id was read. The cast to String below holds because the bit is
    // cleared only after a non-null id is stored.
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return ConversationEnded(
          id = id as String,
          kind = kind ?: throw Util.missingProperty("kind", "kind", reader),
          payload = payload ?: throw Util.missingProperty("payload", "payload", reader)
      )
      
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
          ConversationEnded::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, ConversationEnded.Payload::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Here id was absent, so id is null and mask0 is still -1 with bit 0 set, telling the
      // constructor to use the class default for id. The trailing null fills the marker parameter.
      return localConstructor.newInstance(
          id,
          kind ?: throw Util.missingProperty("kind", "kind", reader),
          payload ?: throw Util.missingProperty("payload", "payload", reader),
          mask0,
          /* DefaultConstructorMarker */ null)
    }
  }

  public override fun toJson(writer: JsonWriter, value_: ConversationEnded?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("kind")
    stringAdapter.toJson(writer, value_.kind)
    writer.name("payload")
    payloadAdapter.toJson(writer, value_.payload)
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(${"WsEventDto.ConversationEnded"})"
}
