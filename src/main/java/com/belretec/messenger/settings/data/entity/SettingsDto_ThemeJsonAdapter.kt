/*
 * Maps a JSON object with one required string, background, to SettingsDto.Theme and back. Extra
 * keys are skipped, and a JSON null for background throws immediately. An object without
 * background throws only after endObject.
 */
package com.belretec.messenger.settings.data.entity

import com.belretec.messenger.chat.MoshiAdapterUtils
import com.belretec.messenger.chat.StringUtils2
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SettingsDto_ThemeJsonAdapter(moshi: Moshi) : JsonAdapter<SettingsDto.Theme>() {
    private val options: JsonReader.Options = JsonReader.Options.of("background")
    /**
     * Any string is accepted for background, and no format is checked.
     */
    private val backgroundAdapter: JsonAdapter<String> = MoshiAdapterUtils.adapter(moshi, String::class.java, "background", "adapter(...)")

    override fun toString(): String {
        return StringUtils2.concat("GeneratedJsonAdapter(SettingsDto.Theme)", 39, "toString(...)")
    }

    override fun fromJson(reader: JsonReader): SettingsDto.Theme? {
        reader.beginObject()
        var background: String? = null
        while (reader.hasNext()) {
            // With one name in options, selectName can only return 0 for background or -1 for
            // anything else.
            val selectName = reader.selectName(options)
            if (selectName != -1) {
                if (selectName == 0) {
                    background = backgroundAdapter.fromJson(reader)
                    if (background == null) {
                        throw Util.unexpectedNull("background", "background", reader)
                    }
                }
            } else {
                reader.skipName()
                reader.skipValue()
            }
        }
        reader.endObject()
        // After the loop, background is null only if the key never appeared, because an explicit
        // null has already thrown.
        if (background != null) {
            return SettingsDto.Theme(background)
        }
        throw Util.missingProperty("background", "background", reader)
    }

    /**
     * Writes a single background name and value, which is the same shape fromJson reads.
     */
    override fun toJson(writer: JsonWriter, value_: SettingsDto.Theme?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("background")
        backgroundAdapter.toJson(writer, value_.background)
        writer.endObject()
    }
}
