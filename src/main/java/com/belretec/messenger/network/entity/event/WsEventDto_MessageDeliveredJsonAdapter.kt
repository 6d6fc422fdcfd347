/*
 * Converts the MessageDelivered event between a JSON object with keys "id" and "payload" and its
 * Kotlin class, and passes the nested payload to an adapter that Moshi supplies. fromJson reads
 * the object in one pass and records in a bit mask whether "id" appeared. If it did, the public
 * constructor is called. If not, a reflected default-argument constructor is used, looked up once
 * and kept in constructorCache. toJson always writes both keys.
 */
package com.belretec.messenger.network.entity.event

import com.belretec.messenger.network.entity.event.WsEventDto.MessageDelivered
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class WsEventDto_MessageDeliveredJsonAdapter(moshi: Moshi) :
    JsonAdapter<MessageDelivered>() {
  /**
   * Positions in this list are the indices that selectName returns below: 0 for "id" and 1 for
   * "payload".
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "payload")

  private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, kotlin.collections.emptySet(), "id")

  private val payloadAdapter: JsonAdapter<MessageDelivered.Payload> =
      moshi.adapter(MessageDelivered.Payload::class.java, kotlin.collections.emptySet(), "payload")

  @Volatile
  private var constructorCache: Constructor<MessageDelivered>? = null

  /**
   * The capacity of 49 is the exact length: 21 characters of prefix, 27 of type name and 1 closing
   * parenthesis.
   */
  public override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("WsEventDto.MessageDelivered").append(')') 
  }

  public override fun fromJson(reader: JsonReader): MessageDelivered {
    var id: String? = null
    var payload: MessageDelivered.Payload? = null
    // A set bit 0 means "id" has not been read yet. Starting at -1 sets every bit.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            id = idAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("id", "id", reader)
            // Clears bit 0, so -1 (0xFFFFFFFF) becomes 0xFFFFFFFE. A repeated "id" key overwrites
            // id and leaves the mask as it is.
            mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
            payload = payloadAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("payload", "payload", reader)
        }
        -1 -> {
          // selectName does not consume a name it fails to match, so the name must be skipped
          // before its value.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Bit 0 is the only bit ever cleared, so this test holds exactly when "id" was read.
    if (mask0 == 0xfffffffe.toInt()) {
      return MessageDelivered(
        id = id!!,
        payload = payload ?: throw Util.missingProperty("payload", "payload", reader)
      )
    }
    // Reached only when "id" was absent. mask0 is still -1, so the mask passed to the synthetic
    // constructor tells it to use id's default instead of the null id argument.
    val localConstructor = this.constructorCache
    val constructorToUse =
        localConstructor ?:
        MessageDelivered::class.java.getDeclaredConstructor(kotlin.String::class.java,
        MessageDelivered.Payload::class.java, kotlin.Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER)
        .also { this.constructorCache = it }
    // The arguments follow the reflected signature: id, payload, the mask and a null marker. A
    // missing payload still throws, because it has no default path.
    return constructorToUse.newInstance(
      id,
      payload ?: throw Util.missingProperty("payload", "payload", reader),
      mask0,
      null
    )
  }

  public override fun toJson(writer: JsonWriter, value_: MessageDelivered?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in a fixed order, id then payload, and fromJson accepts them in any order.
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value_.id)
    writer.name("payload")
    payloadAdapter.toJson(writer, value_.payload)
    writer.endObject()
  }
}
