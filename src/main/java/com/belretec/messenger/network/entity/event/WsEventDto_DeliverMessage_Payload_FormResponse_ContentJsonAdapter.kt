/*
 * Maps the content object of a form response to and from JSON. The object has four keys: id,
 * reply_to_message_id, fields and formVersion. The fields object is decoded as a map from field
 * key to ResponseField, and each value is delegated to that type's adapter. The same String
 * adapter reads both ids. Only formVersion may be null or missing; any other gap aborts parsing
 * with a JsonDataException.
 */
package com.belretec.messenger.network.entity.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.io.IOException

public class WsEventDto_DeliverMessage_Payload_FormResponse_ContentJsonAdapter(moshi: Moshi) :
  JsonAdapter<WsEventDto.DeliverMessage.Payload.FormResponse.Content>() {
  /**
   * The key names mix snake_case and camelCase. Each must match the wire name exactly, because
   * selectName compares raw names.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "reply_to_message_id", "fields", "formVersion")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  /**
   * Types.newParameterizedType lets Moshi resolve an adapter for Map<String, ResponseField>. The
   * JSON object names become the map keys.
   */
  private val fieldsAdapter: JsonAdapter<Map<String,
      WsEventDto.DeliverMessage.Payload.FormResponse.ResponseField>> = moshi.adapter(Types.newParameterizedType(Map::class.java,
      String::class.java, WsEventDto.DeliverMessage.Payload.FormResponse.ResponseField::class.java),
      emptySet(), "fields")

  /**
   * Int::class.javaObjectType requests the boxed Integer adapter, which accepts JSON null. This
   * keeps formVersion optional, whereas a primitive int adapter would reject null.
   */
  private val formVersionAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "formVersion")

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader):
      WsEventDto.DeliverMessage.Payload.FormResponse.Content {
    var id: String? = null
    var replyToMessageId: String? = null
    var fields: Map<String, WsEventDto.DeliverMessage.Payload.FormResponse.ResponseField>? = null
    var formVersion: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        // reply_to_message_id is both non-null and required, so a content object without it cannot
        // be parsed.
        1 -> replyToMessageId = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("replyToMessageId", "reply_to_message_id", reader)
        2 -> fields = fieldsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fields", "fields",
            reader)
        // A JSON null or absent formVersion stays null and is passed through unchanged.
        3 -> formVersion = formVersionAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"id":"a","fields":{}} reaches this point with replyToMessageId still null, so the
    // second check throws missingProperty for reply_to_message_id.
    return WsEventDto.DeliverMessage.Payload.FormResponse.Content(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        replyToMessageId = replyToMessageId ?: throw Util.missingProperty("replyToMessageId", "reply_to_message_id", reader),
        fields = fields ?: throw Util.missingProperty("fields", "fields", reader),
        formVersion = formVersion
        )
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value_: WsEventDto.DeliverMessage.Payload.FormResponse.Content?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("reply_to_message_id")
    stringAdapter.toJson(writer, value_.replyToMessageId)
    writer.name("fields")
    fieldsAdapter.toJson(writer, value_.fields)
    // formVersion is written under its camelCase wire name, matching the name that fromJson
    // accepts.
    writer.name("formVersion")
    formVersionAdapter.toJson(writer, value_.formVersion)
    writer.endObject()
  }

  public override fun toString(): String =
      buildString(76) {
    append("GeneratedJsonAdapter(")
    append("WsEventDto.DeliverMessage.Payload.FormResponse.Content")
    append(')')
  }
}
