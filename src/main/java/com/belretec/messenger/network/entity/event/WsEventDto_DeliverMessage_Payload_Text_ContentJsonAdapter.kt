/*
 * Converts message-text content to and from JSON with Moshi, matching the keys title, text,
 * contentType, sources and subText by their position in the options list. fromJson gathers each
 * value into a local and records in a bit mask which of sources and subText appeared. It then
 * calls the primary constructor when both appeared, or else a cached reflective constructor that
 * fills the defaults. Only text is required, and toJson writes all five keys in a fixed order.
 */
package com.belretec.messenger.network.entity.event

import com.belretec.messenger.network.entity.event.WsEventDto.DeliverMessage.Payload.Text.Content
import com.belretec.messenger.network.entity.event.WsEventDto.DeliverMessage.Payload.Text.MessageSource
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class WsEventDto_DeliverMessage_Payload_Text_ContentJsonAdapter(moshi: Moshi) : JsonAdapter<Content>() {
  private val options: JsonReader.Options = JsonReader.Options.of("title", "text", "contentType",
      "sources", "subText")

  /**
   * Shared by title, contentType and subText; a JSON null comes back as null and is kept.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "title")

  /**
   * Used only for text, whose null result fromJson rejects.
   */
  private val textAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "text")

  private val sourcesAdapter: JsonAdapter<List<MessageSource>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, MessageSource::class.java),
      emptySet(), "sources")

  /**
   * Filled on first use by the default-filling path and reused after that; volatile so other
   * threads see the stored constructor, though two concurrent first calls may each look it up.
   */
  @Volatile
  private var cachedConstructor: Constructor<Content>? = null

  public override fun toString(): String = buildString(68) {
      append("GeneratedJsonAdapter(").append("WsEventDto.DeliverMessage.Payload.Text.Content")
      append(')')
  }

  public override fun fromJson(reader: JsonReader): Content {
    var title: String? = null
    var text: String? = null
    var contentType: String? = null
    var sources: List<MessageSource>? = null
    var subText: String? = null
    // All bits start set, and only bit 3 (sources) and bit 4 (subText) are ever cleared.
    var mask: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are consumed together with their values, so extra fields do not break
          // parsing.
          reader.skipName()
          reader.skipValue()
        }
        0 -> title = stringAdapter.fromJson(reader)
        1 -> {
          // A JSON null for text fails here; a missing text key fails only after the object is
          // closed.
          text = textAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text", reader)
        }
        2 -> contentType = stringAdapter.fromJson(reader)
        3 -> {
          sources = sourcesAdapter.fromJson(reader)
          mask = mask and 0xfffffff7.toInt()
        }
        4 -> {
          subText = stringAdapter.fromJson(reader)
          mask = mask and 0xffffffef.toInt()
        }
      }
    }
    reader.endObject()
    // With both keys present, -1 with bits 3 and 4 cleared is 0xffffffe7. For example, input
    // without subText leaves bit 4 set and takes the reflective path.
    @Suppress("UNCHECKED_CAST") if (mask == 0xffffffe7.toInt()) {
      return Content(
        title = title,
        text = text ?: throw Util.missingProperty("text", "text", reader),
        contentType = contentType,
        sources = sources,
        subText = subText
      )
    } else {
      // Some defaulted fields were absent: use the synthetic constructor that applies defaults by mask.
      val localConstructor: Constructor<Content>? = this.cachedConstructor
      // The parameter types must match the synthetic constructor: the five fields, an int mask and
      // the marker type.
      val constructorToUse: Constructor<Content> =
          localConstructor ?: Content::class.java.getDeclaredConstructor(
          String::class.java, String::class.java, String::class.java, List::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.cachedConstructor = it }
      // text is still required on this path; the trailing null fills the marker parameter.
      return constructorToUse.newInstance(title, text ?: throw Util.missingProperty("text", "text",
          reader), contentType, sources, subText, mask, null)
    }
  }

  public override fun toJson(writer: JsonWriter, value_: Content?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("text")
    textAdapter.toJson(writer, value_.text)
    writer.name("contentType")
    stringAdapter.toJson(writer, value_.contentType)
    writer.name("sources")
    sourcesAdapter.toJson(writer, value_.sources)
    writer.name("subText")
    stringAdapter.toJson(writer, value_.subText)
    writer.endObject()
  }
}
