/*
 * Maps the knowledge settings object to SettingsDto.NativeKnowledge and back, and all three
 * properties are required. The JSON key is spelled helpcenterId, while the Kotlin property is
 * helpCenterId. The Util error calls receive both spellings, property name first. fromJson rejects
 * an explicit null at once and an absent key only after the whole object has been read.
 */
package com.belretec.messenger.settings.data.entity

import com.belretec.messenger.chat.MoshiAdapterUtils
import com.belretec.messenger.chat.MoshiAdapters
import com.belretec.messenger.chat.StringUtils2
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SettingsDto_NativeKnowledgeJsonAdapter(moshi: Moshi) : JsonAdapter<SettingsDto.NativeKnowledge>() {
    /**
     * The indexes are 0 for helpcenterId, 1 for displayType and 2 for searchBarPlaceholder.
     * Reading and writing must both keep this exact spelling of helpcenterId, or the keys would no
     * longer match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("helpcenterId", "displayType", "searchBarPlaceholder")
    private val helpCenterIdAdapter: JsonAdapter<String> = MoshiAdapterUtils.adapter(moshi, String::class.java, "helpCenterId", "adapter(...)")
    /**
     * How a displayType string that is not a known value is handled depends on the adapter moshi
     * returns for DisplayType.
     */
    private val displayTypeAdapter: JsonAdapter<DisplayType> = MoshiAdapterUtils.adapter(moshi, DisplayType::class.java, "displayType", "adapter(...)")
    private val searchBarPlaceholderAdapter: JsonAdapter<Map<String, String>> = MoshiAdapters.createAdapter(moshi, Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), "searchBarPlaceholder", "adapter(...)")

    override fun toString(): String {
        return StringUtils2.concat("GeneratedJsonAdapter(SettingsDto.NativeKnowledge)", 49, "toString(...)")
    }

    override fun fromJson(reader: JsonReader): SettingsDto.NativeKnowledge? {
        reader.beginObject()
        var helpCenterId: String? = null
        var displayType: DisplayType? = null
        var searchBarPlaceholder: Map<String, String>? = null
        while (reader.hasNext()) {
            // The nested ifs map -1 to skipping the pair, 0 to helpCenterId, 1 to displayType and
            // 2 to searchBarPlaceholder. The last occurrence of a repeated key wins.
            val selectName = reader.selectName(options)
            if (selectName != -1) {
                if (selectName != 0) {
                    if (selectName != 1) {
                        if (selectName == 2) {
                            searchBarPlaceholder = searchBarPlaceholderAdapter.fromJson(reader)
                            if (searchBarPlaceholder == null) {
                                throw Util.unexpectedNull("searchBarPlaceholder", "searchBarPlaceholder", reader)
                            }
                        }
                    } else {
                        displayType = displayTypeAdapter.fromJson(reader)
                        if (displayType == null) {
                            throw Util.unexpectedNull("displayType", "displayType", reader)
                        }
                    }
                } else {
                    helpCenterId = helpCenterIdAdapter.fromJson(reader)
                    if (helpCenterId == null) {
                        throw Util.unexpectedNull("helpCenterId", "helpcenterId", reader)
                    }
                }
            } else {
                reader.skipName()
                reader.skipValue()
            }
        }
        reader.endObject()
        // Checks run in the order helpCenterId, displayType, searchBarPlaceholder. An object with
        // the first two keys but no placeholder therefore fails naming searchBarPlaceholder.
        if (helpCenterId == null) {
            throw Util.missingProperty("helpCenterId", "helpcenterId", reader)
        } else if (displayType == null) {
            throw Util.missingProperty("displayType", "displayType", reader)
        } else if (searchBarPlaceholder != null) {
            return SettingsDto.NativeKnowledge(helpCenterId, displayType, searchBarPlaceholder)
        } else {
            throw Util.missingProperty("searchBarPlaceholder", "searchBarPlaceholder", reader)
        }
    }

    /**
     * All three names are written, with the lower-case helpcenterId, so fromJson can read the
     * output back.
     */
    override fun toJson(writer: JsonWriter, value_: SettingsDto.NativeKnowledge?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("helpcenterId")
        helpCenterIdAdapter.toJson(writer, value_.helpCenterId)
        writer.name("displayType")
        displayTypeAdapter.toJson(writer, value_.displayType)
        writer.name("searchBarPlaceholder")
        searchBarPlaceholderAdapter.toJson(writer, value_.searchBarPlaceholder)
        writer.endObject()
    }
}
