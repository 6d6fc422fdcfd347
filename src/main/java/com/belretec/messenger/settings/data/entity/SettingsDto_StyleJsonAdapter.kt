/*
 * Maps a JSON object with a single required theme object to SettingsDto.Style and back. The theme
 * itself is parsed by the adapter moshi supplies for SettingsDto.Theme. Any other keys are read
 * past and dropped.
 */
package com.belretec.messenger.settings.data.entity

import com.belretec.messenger.chat.MoshiAdapterUtils
import com.belretec.messenger.chat.StringUtils2
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SettingsDto_StyleJsonAdapter(moshi: Moshi) : JsonAdapter<SettingsDto.Style>() {
    private val options: JsonReader.Options = JsonReader.Options.of("theme")
    private val themeAdapter: JsonAdapter<SettingsDto.Theme> = MoshiAdapterUtils.adapter(moshi, SettingsDto.Theme::class.java, "theme", "adapter(...)")

    override fun toString(): String {
        return StringUtils2.concat("GeneratedJsonAdapter(SettingsDto.Style)", 39, "toString(...)")
    }

    override fun fromJson(reader: JsonReader): SettingsDto.Style? {
        reader.beginObject()
        var theme: SettingsDto.Theme? = null
        while (reader.hasNext()) {
            // With a repeated theme key the last one wins, but each one must be non-null:
            // "theme":null throws at once.
            val selectName = reader.selectName(options)
            if (selectName != -1) {
                if (selectName == 0) {
                    theme = themeAdapter.fromJson(reader)
                    if (theme == null) {
                        throw Util.unexpectedNull("theme", "theme", reader)
                    }
                }
            } else {
                reader.skipName()
                reader.skipValue()
            }
        }
        reader.endObject()
        // Reaching this point with theme still null means the key never appeared, so {} fails with
        // missingProperty.
        if (theme != null) {
            return SettingsDto.Style(theme)
        }
        throw Util.missingProperty("theme", "theme", reader)
    }

    /**
     * Writes a one-key object whose theme value comes from the nested adapter.
     */
    override fun toJson(writer: JsonWriter, value_: SettingsDto.Style?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("theme")
        themeAdapter.toJson(writer, value_.theme)
        writer.endObject()
    }
}
