/*
 * Converts between JSON objects and SettingsDto.General values, using one adapter per property
 * that is obtained from the Moshi instance once, in the constructor. fromJson accepts keys in any
 * order. It matches each key to its index in options and keeps the last value seen for that key.
 * Only after endObject does it check that the five required properties arrived, and then it builds
 * the result. Nested values such as integrations go to whatever adapter moshi supplies for their
 * type. toJson writes all eleven keys in one fixed order inside a single object.
 */
package com.belretec.messenger.settings.data.entity

import com.belretec.messenger.chat.MoshiAdapterUtils
import com.belretec.messenger.chat.MoshiAdapters
import com.belretec.messenger.chat.StringUtils2
import com.belretec.messenger.chat.WidgetMode
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SettingsDto_GeneralJsonAdapter(moshi: Moshi) : JsonAdapter<SettingsDto.General>() {
    /**
     * selectName returns a name's position in this list, so the when branches in fromJson must
     * follow the same order. For example, "availableLocales" is index 4 and "widgetMode" is index
     * 10. Reordering this list without renumbering those branches would send values into the wrong
     * variables.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "description", "bulletinBoardEnabled", "bulletinBoardId", "availableLocales", "logo", "minimumIdentification", "integrations", "findArticles", "startConversation", "widgetMode")

    // Shared by "title" and "description"
    private val titleAdapter: JsonAdapter<Map<String, String>> = MoshiAdapters.createAdapter(moshi, Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), "title", "adapter(...)")
    private val bulletinBoardEnabledAdapter: JsonAdapter<Boolean> = MoshiAdapterUtils.adapter(moshi, Boolean::class.java, "bulletinBoardEnabled", "adapter(...)")

    // Shared by "bulletinBoardId" and "logo"
    private val nullableStringAdapter: JsonAdapter<String> = MoshiAdapterUtils.adapter(moshi, String::class.java, "bulletinBoardId", "adapter(...)")
    /**
     * The list itself is required by fromJson, but its elements and length are not checked, so an
     * empty array is accepted.
     */
    private val availableLocalesAdapter: JsonAdapter<List<String>> = MoshiAdapters.createAdapter(moshi, Types.newParameterizedType(List::class.java, String::class.java), "availableLocales", "adapter(...)")
    /**
     * This holds a plain String with no check on which values are allowed. Unlike the shared
     * string adapter above, fromJson treats it as required.
     */
    private val minimumIdentificationAdapter: JsonAdapter<String> = MoshiAdapterUtils.adapter(moshi, String::class.java, "minimumIdentification", "adapter(...)")
    /**
     * The nested integrations object is parsed by whichever adapter moshi returns for
     * SettingsDto.Integrations, and fromJson keeps a null result.
     */
    private val integrationsAdapter: JsonAdapter<SettingsDto.Integrations> = MoshiAdapterUtils.adapter(moshi, SettingsDto.Integrations::class.java, "integrations", "adapter(...)")

    // Shared by "findArticles" and "startConversation"
    private val findArticlesAdapter: JsonAdapter<Map<String, String>> = MoshiAdapters.createAdapter(moshi, Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), "findArticles", "adapter(...)")
    /**
     * widgetMode is optional: fromJson never rejects a null or absent value for it.
     */
    private val widgetModeAdapter: JsonAdapter<WidgetMode> = MoshiAdapterUtils.adapter(moshi, WidgetMode::class.java, "widgetMode", "adapter(...)")

    override fun toString(): String {
        return StringUtils2.concat("GeneratedJsonAdapter(SettingsDto.General)", 41, "toString(...)")
    }

    /**
     * The reader must be positioned at the start of an object. Every local starts as null, so
     * after the loop a null required field means its key never appeared.
     */
    override fun fromJson(reader: JsonReader): SettingsDto.General? {
        reader.beginObject()
        var bulletinBoardEnabled: Boolean? = null
        var title: Map<String, String>? = null
        var description: Map<String, String>? = null
        var bulletinBoardId: String? = null
        var availableLocales: List<String>? = null
        var logo: String? = null
        var minimumIdentification: String? = null
        var integrations: SettingsDto.Integrations? = null
        var findArticles: Map<String, String>? = null
        var startConversation: Map<String, String>? = null
        var widgetMode: WidgetMode? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // Required fields throw right here on an explicit JSON null. So "title":null fails
                // with unexpectedNull, while an absent title fails later with missingProperty.
                0 -> {
                    title = titleAdapter.fromJson(reader)
                    if (title == null) {
                        throw Util.unexpectedNull("title", "title", reader)
                    }
                }
                1 -> {
                    description = titleAdapter.fromJson(reader)
                    if (description == null) {
                        throw Util.unexpectedNull("description", "description", reader)
                    }
                }
                2 -> {
                    bulletinBoardEnabled = bulletinBoardEnabledAdapter.fromJson(reader)
                    if (bulletinBoardEnabled == null) {
                        throw Util.unexpectedNull("bulletinBoardEnabled", "bulletinBoardEnabled", reader)
                    }
                }
                // No null check here: a JSON null or a missing key leaves bulletinBoardId null in
                // the result, and logo at index 5 behaves the same way.
                3 -> bulletinBoardId = nullableStringAdapter.fromJson(reader)
                4 -> {
                    availableLocales = availableLocalesAdapter.fromJson(reader)
                    if (availableLocales == null) {
                        throw Util.unexpectedNull("availableLocales", "availableLocales", reader)
                    }
                }
                5 -> logo = nullableStringAdapter.fromJson(reader)
                6 -> {
                    minimumIdentification = minimumIdentificationAdapter.fromJson(reader)
                    if (minimumIdentification == null) {
                        throw Util.unexpectedNull("minimumIdentification", "minimumIdentification", reader)
                    }
                }
                // Indexes 7 to 10 keep whatever their adapter returns, null included, and nothing
                // after the loop checks them.
                7 -> integrations = integrationsAdapter.fromJson(reader)
                8 -> findArticles = findArticlesAdapter.fromJson(reader)
                // startConversation reuses the findArticles adapter, so both are read as
                // string-to-string maps.
                9 -> startConversation = findArticlesAdapter.fromJson(reader)
                10 -> widgetMode = widgetModeAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // The missing-property checks run in this fixed order. If title and description are both
        // absent, the error names title.
        if (title == null) {
            throw Util.missingProperty("title", "title", reader)
        }
        if (description == null) {
            throw Util.missingProperty("description", "description", reader)
        }
        if (bulletinBoardEnabled == null) {
            throw Util.missingProperty("bulletinBoardEnabled", "bulletinBoardEnabled", reader)
        }
        // Copying the value after its null check gives a non-null Boolean to pass to the
        // constructor.
        val bulletinBoardEnabledValue: Boolean = bulletinBoardEnabled
        if (availableLocales == null) {
            throw Util.missingProperty("availableLocales", "availableLocales", reader)
        }
        if (minimumIdentification == null) {
            throw Util.missingProperty("minimumIdentification", "minimumIdentification", reader)
        }
        // Arguments are passed by position, so they must stay in the order the SettingsDto.General
        // constructor declares its parameters.
        return SettingsDto.General(title, description, bulletinBoardEnabledValue, bulletinBoardId, availableLocales, logo, minimumIdentification, integrations, findArticles, startConversation, widgetMode)
    }

    /**
     * Writes all eleven names in the same order as options. The six optional properties are handed
     * to their adapters even when null, so how a null appears in the output is decided by those
     * adapters and the writer.
     */
    override fun toJson(writer: JsonWriter, value_: SettingsDto.General?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        titleAdapter.toJson(writer, value_.title)
        writer.name("description")
        titleAdapter.toJson(writer, value_.description)
        writer.name("bulletinBoardEnabled")
        bulletinBoardEnabledAdapter.toJson(writer, value_.bulletinBoardEnabled)
        writer.name("bulletinBoardId")
        nullableStringAdapter.toJson(writer, value_.bulletinBoardId)
        writer.name("availableLocales")
        availableLocalesAdapter.toJson(writer, value_.availableLocales)
        writer.name("logo")
        nullableStringAdapter.toJson(writer, value_.logo)
        writer.name("minimumIdentification")
        minimumIdentificationAdapter.toJson(writer, value_.minimumIdentification)
        writer.name("integrations")
        integrationsAdapter.toJson(writer, value_.integrations)
        writer.name("findArticles")
        findArticlesAdapter.toJson(writer, value_.findArticles)
        writer.name("startConversation")
        findArticlesAdapter.toJson(writer, value_.startConversation)
        writer.name("widgetMode")
        widgetModeAdapter.toJson(writer, value_.widgetMode)
        writer.endObject()
    }
}
