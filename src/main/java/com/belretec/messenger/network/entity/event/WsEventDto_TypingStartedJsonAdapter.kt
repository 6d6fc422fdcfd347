/*
 * Converts JSON objects with keys "id", "sender" and "payload" to and from
 * WsEventDto.TypingStarted. Each key is read through its own delegate adapter: id as String,
 * sender as BaseViewHolder through whatever adapter the Moshi instance resolves for that type, and
 * payload as WsEventDto.TypingStarted.Payload. sender and payload are required on both paths. Only
 * id is tracked in the bit mask, which chooses between a direct constructor call and a cached
 * reflective constructor that fills in id's default.
 */
package com.belretec.messenger.network.entity.event

import com.belretec.messenger.chat.BaseViewHolder
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

/**
 * A JSON adapter for [WsEventDto.TypingStarted] with Moshi.
 *
 * @see WsEventDto.TypingStarted
 */
public class WsEventDto_TypingStartedJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<WsEventDto.TypingStarted>() {
  /**
   * Index 0 is id, 1 is sender and 2 is payload; -1 marks any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "sender", "payload")

  private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  /**
   * Requested when this adapter is created, so the Moshi instance must be able to supply an
   * adapter for BaseViewHolder at that point, or construction throws.
   */
  private val senderAdapter: JsonAdapter<BaseViewHolder> =
      moshi.adapter(BaseViewHolder::class.java, emptySet(), "sender")

  private val payloadAdapter: JsonAdapter<WsEventDto.TypingStarted.Payload> =
      moshi.adapter(WsEventDto.TypingStarted.Payload::class.java, emptySet(), "payload")

  @Volatile
  private var constructorRef: Constructor<WsEventDto.TypingStarted>? = null

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("WsEventDto.TypingStarted").append(')')
  }

  override fun fromJson(reader: JsonReader): WsEventDto.TypingStarted? {
    var id: String? = null
    var sender: BaseViewHolder? = null
    var payload: WsEventDto.TypingStarted.Payload? = null
    var mask: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = idAdapter.fromJson(reader) ?:
              throw unexpectedNull("id", "id", reader)
          mask = mask and 0x00000001.inv()
        }
        1 -> {
          sender = senderAdapter.fromJson(reader) ?:
              throw unexpectedNull("sender", "sender", reader)
        }
        2 -> {
          payload = payloadAdapter.fromJson(reader) ?:
              throw unexpectedNull("payload", "payload", reader)
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: an object with sender and payload but no id leaves the mask at -1, so the branch
    // below runs; with id the mask is 0xfffffffe and this direct call runs.
    if (mask == 0xfffffffe.toInt()) {
      return WsEventDto.TypingStarted(
        id = id as String,
        sender = sender ?: throw missingProperty("sender", "sender", reader),
        payload = payload ?: throw missingProperty("payload", "payload", reader)
      )
    } else {
      val localConstructor: Constructor<WsEventDto.TypingStarted>? = this.constructorRef
      return (if (localConstructor == null) {
        // The parameter order must match the constructor: id, sender, payload, the Int mask, then
        // the marker. A mismatch makes getDeclaredConstructor throw NoSuchMethodException.
        val constructor= WsEventDto.TypingStarted::class.java.getDeclaredConstructor(
            String::class.java,
            BaseViewHolder::class.java,
            WsEventDto.TypingStarted.Payload::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = constructor
        constructor
      } else {
        localConstructor
      }).newInstance(
        id,
        sender ?: throw missingProperty("sender", "sender", reader),
        payload ?: throw missingProperty("payload", "payload", reader),
        mask,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: WsEventDto.TypingStarted?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written as id, sender, payload, whatever order they were read in.
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value_.id)
    writer.name("sender")
    senderAdapter.toJson(writer, value_.sender)
    writer.name("payload")
    payloadAdapter.toJson(writer, value_.payload)
    writer.endObject()
  }
}
