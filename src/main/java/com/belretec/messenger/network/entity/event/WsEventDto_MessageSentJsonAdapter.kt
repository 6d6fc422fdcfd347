/*
 * Reads and writes the MessageSent event, a JSON object with "id" and "payload" whose nested
 * payload is handled by another Moshi adapter. fromJson clears bit 0 of a mask when "id" is
 * present. It then either calls the primary constructor, or calls the cached reflected
 * default-argument constructor so that id takes its Kotlin default. toJson writes both fields in a
 * fixed order.
 */
package com.belretec.messenger.network.entity.event

import com.belretec.messenger.network.entity.event.WsEventDto.MessageSent
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class WsEventDto_MessageSentJsonAdapter(moshi: Moshi) : JsonAdapter<MessageSent>() {
  /**
   * The order fixes the indices: "id" is 0 and "payload" is 1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "payload")

  private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, kotlin.collections.emptySet(), "id")

  private val payloadAdapter: JsonAdapter<MessageSent.Payload> =
      moshi.adapter(MessageSent.Payload::class.java, kotlin.collections.emptySet(), "payload")

  @Volatile
  private var constructorCache: Constructor<MessageSent>? = null

  /**
   * 44 = 21 prefix characters + 22 for "WsEventDto.MessageSent" + 1.
   */
  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("WsEventDto.MessageSent").append(')') }

  public override fun fromJson(reader: JsonReader): MessageSent {
    var id: String? = null
    var payload: MessageSent.Payload? = null
    // -1 has every bit set, meaning no defaultable property has been seen yet.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            id = idAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("id", "id", reader)
            // Marks id as provided: -1 AND 0xFFFFFFFE gives 0xFFFFFFFE.
            mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
            payload = payloadAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("payload", "payload", reader)
        }
        -1 -> {
          // Needed because a failed selectName leaves the name unread.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Equality means "id" was read, so default handling can be skipped.
    if (mask0 == 0xfffffffe.toInt()) {
      return MessageSent(
        id = id!!,
        payload = payload ?: throw Util.missingProperty("payload", "payload", reader)
      )
    }
    // Reached when "id" was absent. The constructor is resolved by reflection on the first such
    // call and then reused.
    val localConstructor = this.constructorCache
    val constructorToUse =
        localConstructor ?:
        MessageSent::class.java.getDeclaredConstructor(kotlin.String::class.java,
        MessageSent.Payload::class.java, kotlin.Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER)
        .also { this.constructorCache = it }
    // With mask -1, id's null argument is replaced by its default. The trailing null fills the
    // marker parameter.
    return constructorToUse.newInstance(
      id,
      payload ?: throw Util.missingProperty("payload", "payload", reader),
      mask0,
      null
    )
  }

  public override fun toJson(writer: JsonWriter, value_: MessageSent?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Both fields are serialized on every call, id before payload.
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value_.id)
    writer.name("payload")
    payloadAdapter.toJson(writer, value_.payload)
    writer.endObject()
  }
}
