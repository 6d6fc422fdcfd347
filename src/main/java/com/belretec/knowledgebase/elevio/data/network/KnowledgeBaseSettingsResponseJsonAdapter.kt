/*
 * Reads and writes KnowledgeBaseSettingsResponse as JSON with Moshi, and hands the nested
 * "settings" object to the adapter Moshi supplies for KnowledgeBaseSettings. Reading walks the
 * object's keys in a single pass, skips unknown keys and fails if "settings" is absent. Writing
 * always emits exactly one key.
 */
package com.belretec.knowledgebase.elevio.data.network

import com.belretec.knowledgebase.elevio.data.network.KnowledgeBaseSettingsResponse.KnowledgeBaseSettings
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class KnowledgeBaseSettingsResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<KnowledgeBaseSettingsResponse>() {
    public override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").append("KnowledgeBaseSettingsResponse").append(')')
    }


    /**
     * The pre-encoded options make selectName return 0 for "settings" and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("settings")

    private val settingsAdapter: JsonAdapter<KnowledgeBaseSettings> = moshi.adapter(
        KnowledgeBaseSettings::class.java, emptySet(), "settings")

    public override fun fromJson(reader: JsonReader): KnowledgeBaseSettingsResponse? {
        var settings: KnowledgeBaseSettings? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null fails here at once. If "settings" appears twice, the later value
                // overwrites the earlier one.
                0 -> settings = settingsAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("settings", "settings", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes a whole nested value, so unknown objects or arrays never
                    // desynchronize the reader.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // {} throws here as a missing property, while {"settings":{...},"extra":1} succeeds.
        return KnowledgeBaseSettingsResponse(
            settings = settings ?: throw Util.missingProperty("settings", "settings", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: KnowledgeBaseSettingsResponse?) {
        // Null values are rejected, so callers must wrap this adapter with nullSafe() to write
        // null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("settings")
        settingsAdapter.toJson(writer, value_.settings)
        writer.endObject()
    }
}
