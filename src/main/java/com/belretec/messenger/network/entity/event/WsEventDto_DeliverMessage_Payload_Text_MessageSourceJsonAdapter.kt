/*
 * Converts a source reference attached to message text to and from JSON. type, url, title and
 * articleId are required: a JSON null throws while reading, and a missing key throws after the
 * object closes. helpCenterId and companyId may be null or absent. No field relies on a default,
 * so the primary constructor is called directly with no mask.
 */
package com.belretec.messenger.network.entity.event

import com.belretec.messenger.network.entity.event.WsEventDto.DeliverMessage.Payload.Text.MessageSource
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class WsEventDto_DeliverMessage_Payload_Text_MessageSourceJsonAdapter(moshi: Moshi) :
    JsonAdapter<MessageSource>() {
  private val options: JsonReader.Options = JsonReader.Options.of("type", "url", "title",
      "articleId", "helpCenterId", "companyId")

  /**
   * type is parsed by whatever adapter Moshi supplies for EventSource.
   */
  private val typeAdapter: JsonAdapter<EventSource> = moshi.adapter(EventSource::class.java,
      emptySet(), "type")

  /**
   * Shared by url, title and articleId, with each result checked for null at its own use.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "url")

  /**
   * Used for helpCenterId and companyId, where null is kept.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "helpCenterId")

  public override fun toString(): String = buildString(74) {
      append("GeneratedJsonAdapter(").append("WsEventDto.DeliverMessage.Payload.Text.MessageSource")
      append(')')
  }

  public override fun fromJson(reader: JsonReader): MessageSource {
    var type: EventSource? = null
    var url: String? = null
    var title: String? = null
    var articleId: String? = null
    var helpCenterId: String? = null
    var companyId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys and their values are skipped.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
        }
        1 -> {
          url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
        }
        2 -> {
          title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
              reader)
        }
        3 -> {
          articleId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("articleId",
              "articleId", reader)
        }
        4 -> helpCenterId = nullableStringAdapter.fromJson(reader)
        5 -> companyId = nullableStringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // Required fields are checked in argument order, so when several are missing the error names
    // the earliest one, type first.
    return MessageSource(
      type = type ?: throw Util.missingProperty("type", "type", reader),
      url = url ?: throw Util.missingProperty("url", "url", reader),
      title = title ?: throw Util.missingProperty("title", "title", reader),
      articleId = articleId ?: throw Util.missingProperty("articleId", "articleId", reader),
      helpCenterId = helpCenterId,
      companyId = companyId
    )
  }

  public override fun toJson(writer: JsonWriter, value_: MessageSource?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    typeAdapter.toJson(writer, value_.type)
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("articleId")
    stringAdapter.toJson(writer, value_.articleId)
    writer.name("helpCenterId")
    nullableStringAdapter.toJson(writer, value_.helpCenterId)
    writer.name("companyId")
    nullableStringAdapter.toJson(writer, value_.companyId)
    writer.endObject()
  }
}
