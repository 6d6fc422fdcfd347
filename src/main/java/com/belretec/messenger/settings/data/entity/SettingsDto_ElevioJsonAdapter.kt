/*
 * Converts the Elevio settings object to and from JSON with Moshi, handing each field to a nested
 * adapter that is built once from the Moshi instance. Reading matches each key to an index in a
 * fixed option list and skips unknown keys. It requires displayType and searchBarPlaceholder to be
 * present and non-null, while companyId may be missing or null. Writing emits all three keys in a
 * fixed order and rejects a null object.
 */
package com.belretec.messenger.settings.data.entity

import com.belretec.messenger.chat.DisplaySetting
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SettingsDto_ElevioJsonAdapter(moshi: Moshi) : JsonAdapter<SettingsDto.Elevio>() {
    /**
     * The order of these names fixes the indices selectName returns: 0 companyId, 1 displayType, 2
     * searchBarPlaceholder.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("companyId", "displayType", "searchBarPlaceholder")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "companyId")
    private val displaySettingAdapter: JsonAdapter<DisplaySetting> =
        moshi.adapter(DisplaySetting::class.java, emptySet(), "displayType")
    private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
        moshi.adapter(
            Types.newParameterizedType(Map::class.java, String::class.java, String::class.java),
            emptySet(),
            "searchBarPlaceholder"
        )

    override fun fromJson(jsonReader: JsonReader): SettingsDto.Elevio {
        jsonReader.beginObject()
        var companyId: String? = null
        var displaySetting: DisplaySetting? = null
        var searchBarPlaceholder: Map<String, String>? = null
        while (jsonReader.hasNext()) {
            val selectName = jsonReader.selectName(options)
            // An index of -1 means the key is not in options, so both its name and its value are
            // skipped to keep the reader aligned on the next key.
            if (selectName == -1) {
                jsonReader.skipName()
                jsonReader.skipValue()
            } else if (selectName != 0) {
                if (selectName == 1) {
                    val fromJson = displaySettingAdapter.fromJson(jsonReader)
                    if (fromJson != null) {
                        displaySetting = fromJson
                    } else {
                        // An explicit JSON null fails here at once instead of being treated as a
                        // missing key.
                        throw Util.unexpectedNull("displayType", "displayType", jsonReader)
                    }
                } else if (selectName == 2) {
                    val fromJson2 = mapOfStringStringAdapter.fromJson(jsonReader)
                    if (fromJson2 != null) {
                        searchBarPlaceholder = fromJson2
                    } else {
                        throw Util.unexpectedNull("searchBarPlaceholder", "searchBarPlaceholder", jsonReader)
                    }
                }
            } else {
                // A JSON null or a missing key both leave companyId null.
                companyId = nullableStringAdapter.fromJson(jsonReader)
            }
        }
        jsonReader.endObject()
        // Required fields are checked only after the whole object is read, so a repeated key keeps
        // its last value; for example {"displayType":…,"displayType":…} uses the second value.
        if (displaySetting == null) {
            throw Util.missingProperty("displayType", "displayType", jsonReader)
        } else if (searchBarPlaceholder != null) {
            return SettingsDto.Elevio(companyId, displaySetting, searchBarPlaceholder)
        } else {
            throw Util.missingProperty("searchBarPlaceholder", "searchBarPlaceholder", jsonReader)
        }
    }

    override fun toJson(jsonWriter: JsonWriter, elevio: SettingsDto.Elevio?) {
        if (elevio != null) {
            jsonWriter.beginObject()
            // companyId's name is written even when its value is null; whether the null reaches
            // the output depends on the writer's serializeNulls setting.
            jsonWriter.name("companyId")
            nullableStringAdapter.toJson(jsonWriter, elevio.companyId)
            jsonWriter.name("displayType")
            displaySettingAdapter.toJson(jsonWriter, elevio.displayType)
            jsonWriter.name("searchBarPlaceholder")
            mapOfStringStringAdapter.toJson(jsonWriter, elevio.searchBarPlaceholder)
            jsonWriter.endObject()
            return
        }
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(")
        append("SettingsDto.Elevio")
        append(')')
    }
}
