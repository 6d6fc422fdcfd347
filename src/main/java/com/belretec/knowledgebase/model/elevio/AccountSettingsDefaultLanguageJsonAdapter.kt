/*
 * Reads and writes AccountSettingsDefaultLanguage as a JSON object with three required string
 * fields: id, englishName and nativeName. fromJson walks the object key by key and matches each
 * name against a fixed option table. Matched values are decoded with one shared String adapter,
 * and all other keys are skipped. A field given an explicit JSON null fails at once, while a field
 * that never appears fails only after the whole object has been consumed. toJson writes the three
 * fields in a fixed order and refuses a null value, so callers that need nulls must wrap the
 * adapter with nullSafe().
 */
package com.belretec.knowledgebase.model.elevio

import com.belretec.messenger.chat.MoshiAdapterUtils
import com.belretec.messenger.chat.StringUtils2
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AccountSettingsDefaultLanguageJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AccountSettingsDefaultLanguage>() {

    /**
     * Option indices 0, 1 and 2 follow this key order, and the when branches in fromJson match on
     * those indices.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "englishName", "nativeName")

    private val stringAdapter: JsonAdapter<String> = MoshiAdapterUtils.adapter<String>(moshi, String::class.java, "id", "adapter(...)")

    override fun toString(): String = StringUtils2.concat("GeneratedJsonAdapter(AccountSettingsDefaultLanguage)", 52, "toString(...)")

    /**
     * Locals start null, so after the loop a null means the key was absent; if a key is repeated,
     * the last value wins.
     */
    override fun fromJson(reader: JsonReader): AccountSettingsDefaultLanguage? {
        reader.beginObject()
        var id: String? = null
        var englishName: String? = null
        var nativeName: String? = null
        while (reader.hasNext()) {
            val selectName = reader.selectName(options)
            // Keys outside the table, such as "extra", give -1, and both their name and their
            // value are skipped, including nested objects or arrays.
            if (selectName != -1) {
                when (selectName) {
                    0 -> {
                        id = stringAdapter.fromJson(reader)
                        // An explicit JSON null for id raises a JsonDataException here rather than
                        // producing a half-built object.
                        if (id == null) {
                            throw Util.unexpectedNull("id", "id", reader)
                        }
                    }
                    1 -> {
                        englishName = stringAdapter.fromJson(reader)
                        if (englishName == null) {
                            throw Util.unexpectedNull("englishName", "englishName", reader)
                        }
                    }
                    2 -> {
                        nativeName = stringAdapter.fromJson(reader)
                        if (nativeName == null) {
                            throw Util.unexpectedNull("nativeName", "nativeName", reader)
                        }
                    }
                }
            } else {
                reader.skipName()
                reader.skipValue()
            }
        }
        reader.endObject()
        // Missing-key checks run after endObject, so an object like {"id":"en"} is read fully and
        // then fails on englishName.
        if (id == null) {
            throw Util.missingProperty("id", "id", reader)
        }
        if (englishName == null) {
            throw Util.missingProperty("englishName", "englishName", reader)
        }
        if (nativeName == null) {
            throw Util.missingProperty("nativeName", "nativeName", reader)
        }
        return AccountSettingsDefaultLanguage(id, englishName, nativeName)
    }

    override fun toJson(writer: JsonWriter, value: AccountSettingsDefaultLanguage?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Fields are always written in the order id, englishName, nativeName, whatever order they
        // were read in.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("englishName")
        stringAdapter.toJson(writer, value.englishName)
        writer.name("nativeName")
        stringAdapter.toJson(writer, value.nativeName)
        writer.endObject()
    }
}
