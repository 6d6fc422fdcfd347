/*
 * Reads and writes a system sender with the keys id, from and subtype, the last stored as subType.
 * All three go through one String adapter with no null check, so any of them may end up null. Bit
 * 1 of the mask records whether from appeared. If it did, the primary constructor is used;
 * otherwise a cached reflective constructor lets the class default for from apply.
 */
package com.belretec.messenger.network.entity.event

import com.belretec.messenger.network.entity.event.WsEventDto.DeliverMessage.Sender.System
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class WsEventDto_DeliverMessage_Sender_SystemJsonAdapter(moshi: Moshi) :
    JsonAdapter<System>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "from", "subtype")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  @Volatile
  private var cachedConstructor: Constructor<System>? = null

  public override fun toString(): String = buildString(61) {
      append("GeneratedJsonAdapter(").append("WsEventDto.DeliverMessage.Sender.System")
      append(')')
  }

  public override fun fromJson(reader: JsonReader): System {
    var id: String? = null
    var from: String? = null
    var subType: String? = null
    // Only bit 1 (0x2) is ever cleared, and only when the from key is read.
    var mask: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> id = stringAdapter.fromJson(reader)
        1 -> {
          from = stringAdapter.fromJson(reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> subType = stringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // from present gives -1 with bit 1 cleared, which is 0xfffffffd. For example,
    // {"id":"a","subtype":"b"} leaves the mask at -1 and takes the reflective path.
    @Suppress("UNCHECKED_CAST") if (mask == 0xfffffffd.toInt()) {
      return System(
        id = id,
        from = from,
        subType = subType
      )
    } else {
      // "from" was absent: use the synthetic constructor so its default value applies.
      val localConstructor: Constructor<System>? = this.cachedConstructor
      // Parameter types: three Strings, the int mask and the marker type, in constructor order.
      val constructorToUse: Constructor<System> =
          localConstructor ?: System::class.java.getDeclaredConstructor(
          String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.cachedConstructor = it }
      // The trailing null fills the marker parameter.
      return constructorToUse.newInstance(id, from, subType, mask, null)
    }
  }

  public override fun toJson(writer: JsonWriter, value_: System?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("from")
    stringAdapter.toJson(writer, value_.from)
    // The JSON key is lower-case subtype, though the property is subType.
    writer.name("subtype")
    stringAdapter.toJson(writer, value_.subType)
    writer.endObject()
  }
}
