/*
 * Converts the JSON description of a file attached to a form response into
 * WsEventDto.DeliverMessage.Payload.FormResponse.File and back. The keys are checksum, size, url,
 * content_type and name. Every one is required and non-null: four are read through a shared String
 * adapter and size through a Long adapter. Values are collected in nullable locals and validated
 * together after the object closes. As a result, the first absent key in constructor order is the
 * one reported.
 */
package com.belretec.messenger.network.entity.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

public class WsEventDto_DeliverMessage_Payload_FormResponse_FileJsonAdapter(moshi: Moshi) :
  JsonAdapter<WsEventDto.DeliverMessage.Payload.FormResponse.File>() {
  /**
   * content_type is the only snake_case key; it maps to the contentType property.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("checksum", "size", "url", "content_type", "name")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "checksum")

  /**
   * Long::class.java gives the primitive long adapter. A fractional value such as 1.5, or one
   * outside the Long range, makes the read throw.
   */
  private val sizeAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "size")

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): WsEventDto.DeliverMessage.Payload.FormResponse.File {
    var checksum: String? = null
    var size: Long? = null
    var url: String? = null
    var contentType: String? = null
    var name: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> checksum = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("checksum",
            "checksum", reader)
        // size is held as Long? only so that absence can be detected; the checks below turn it
        // back into a non-null Long.
        1 -> size = sizeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("size", "size", reader)
        2 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
        3 -> contentType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contentType",
            "content_type", reader)
        4 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: a JSON object without url passes the checksum and size checks, then throws
    // missingProperty for url before contentType is examined.
    return WsEventDto.DeliverMessage.Payload.FormResponse.File(
        checksum = checksum ?: throw Util.missingProperty("checksum", "checksum", reader),
        size = size ?: throw Util.missingProperty("size", "size", reader),
        url = url ?: throw Util.missingProperty("url", "url", reader),
        contentType = contentType ?: throw Util.missingProperty("contentType", "content_type", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader)
        )
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter,
      value_: WsEventDto.DeliverMessage.Payload.FormResponse.File?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("checksum")
    stringAdapter.toJson(writer, value_.checksum)
    writer.name("size")
    // A Long is written as a JSON number without a fractional part, so the value read back equals
    // the value written.
    sizeAdapter.toJson(writer, value_.size)
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.name("content_type")
    stringAdapter.toJson(writer, value_.contentType)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.endObject()
  }

  public override fun toString(): String =
      buildString(73) {
    append("GeneratedJsonAdapter(")
    append("WsEventDto.DeliverMessage.Payload.FormResponse.File")
    append(')')
  }
}
