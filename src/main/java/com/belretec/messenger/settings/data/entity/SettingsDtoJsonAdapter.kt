/*
 * Reads and writes SettingsDto as a JSON object with the keys avatars, style and general. Each
 * value is handed to a child adapter that is taken from the Moshi instance once, at construction.
 * fromJson accepts the keys in any order and skips unknown keys. If a key is repeated, the last
 * value wins. After the object closes, fromJson checks that style and general were seen. toJson
 * always writes the three names in a fixed order.
 */
package com.belretec.messenger.settings.data.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SettingsDtoJsonAdapter(moshi: Moshi) : JsonAdapter<SettingsDto>() {
    /**
     * selectName returns the index of a name in this list. Indices 0, 1 and 2 drive the branches
     * in fromJson, so reordering the names would feed values to the wrong adapter.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("avatars", "style", "general")
    private val avatarsAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "avatars")
    private val styleAdapter: JsonAdapter<SettingsDto.Style> =
        moshi.adapter(SettingsDto.Style::class.java, emptySet(), "style")
    private val generalAdapter: JsonAdapter<SettingsDto.General> =
        moshi.adapter(SettingsDto.General::class.java, emptySet(), "general")

    override fun fromJson(jsonReader: JsonReader): SettingsDto {
        jsonReader.beginObject()
        var list: List<String>? = null
        var style: SettingsDto.Style? = null
        var general: SettingsDto.General? = null
        while (jsonReader.hasNext()) {
            // -1 means the name is not in options. The name and its whole value are then skipped,
            // so extra keys from the server do not break parsing.
            val selectName = jsonReader.selectName(options)
            if (selectName == -1) {
                jsonReader.skipName()
                jsonReader.skipValue()
            } else if (selectName == 0) {
                // avatars may be missing or JSON null, and in either case list stays null.
                list = avatarsAdapter.fromJson(jsonReader)
            } else if (selectName == 1) {
                val fromJson = styleAdapter.fromJson(jsonReader)
                if (fromJson != null) {
                    style = fromJson
                } else {
                    // An explicit "style": null fails at once. A missing style key fails only
                    // after the object is read, with a missing-property message instead.
                    throw Util.unexpectedNull("style", "style", jsonReader)
                }
            } else if (selectName == 2) {
                val fromJson2 = generalAdapter.fromJson(jsonReader)
                if (fromJson2 != null) {
                    general = fromJson2
                } else {
                    throw Util.unexpectedNull("general", "general", jsonReader)
                }
            } else {
                continue
            }
        }
        // The object is closed before validation, so the reader has consumed it fully even when an
        // exception follows.
        jsonReader.endObject()
        // style is checked before general. If both are missing, the error names style.
        if (style == null) {
            throw Util.missingProperty("style", "style", jsonReader)
        } else if (general != null) {
            return SettingsDto(list, style, general)
        } else {
            throw Util.missingProperty("general", "general", jsonReader)
        }
    }

    /**
     * A null DTO is rejected with a NullPointerException. Callers that must write null wrap this
     * adapter with nullSafe().
     */
    override fun toJson(jsonWriter: JsonWriter, settingsDto: SettingsDto?) {
        if (settingsDto != null) {
            jsonWriter.beginObject()
            jsonWriter.name("avatars")
            avatarsAdapter.toJson(jsonWriter, settingsDto.avatars)
            jsonWriter.name("style")
            styleAdapter.toJson(jsonWriter, settingsDto.style)
            jsonWriter.name("general")
            generalAdapter.toJson(jsonWriter, settingsDto.general)
            jsonWriter.endObject()
            return
        }
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    /**
     * The capacity of 33 is the exact label length: "GeneratedJsonAdapter(" is 21 characters,
     * "SettingsDto" is 11 and ")" is 1.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(")
        append("SettingsDto")
        append(')')
    }
}
