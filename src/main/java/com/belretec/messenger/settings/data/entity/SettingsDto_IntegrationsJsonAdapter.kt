/*
 * Maps a JSON object with optional elevio and knowledge keys to SettingsDto.Integrations and back.
 * Neither key is required. fromJson never raises a missing-property error and leaves null whatever
 * was absent or null.
 */
package com.belretec.messenger.settings.data.entity

import com.belretec.messenger.chat.MoshiAdapterUtils
import com.belretec.messenger.chat.StringUtils2
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SettingsDto_IntegrationsJsonAdapter(moshi: Moshi) : JsonAdapter<SettingsDto.Integrations>() {
    /**
     * selectName gives 0 for elevio, 1 for knowledge and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("elevio", "knowledge")
    private val elevioAdapter: JsonAdapter<SettingsDto.Elevio> = MoshiAdapterUtils.adapter(moshi, SettingsDto.Elevio::class.java, "elevio", "adapter(...)")
    private val knowledgeAdapter: JsonAdapter<SettingsDto.NativeKnowledge> = MoshiAdapterUtils.adapter(moshi, SettingsDto.NativeKnowledge::class.java, "knowledge", "adapter(...)")

    override fun toString(): String {
        return StringUtils2.concat("GeneratedJsonAdapter(SettingsDto.Integrations)", 46, "toString(...)")
    }

    override fun fromJson(reader: JsonReader): SettingsDto.Integrations? {
        reader.beginObject()
        var elevio: SettingsDto.Elevio? = null
        var nativeKnowledge: SettingsDto.NativeKnowledge? = null
        while (reader.hasNext()) {
            // The nested ifs amount to a three-way choice: -1 skips the unknown pair, 0 fills
            // elevio and 1 fills nativeKnowledge. A repeated key overwrites the earlier value.
            val selectName = reader.selectName(options)
            if (selectName != -1) {
                if (selectName != 0) {
                    if (selectName == 1) {
                        nativeKnowledge = knowledgeAdapter.fromJson(reader)
                    }
                } else {
                    elevio = elevioAdapter.fromJson(reader)
                }
            } else {
                reader.skipName()
                reader.skipValue()
            }
        }
        reader.endObject()
        // An empty object {} yields Integrations(null, null).
        return SettingsDto.Integrations(elevio, nativeKnowledge)
    }

    /**
     * Both names are always written, and null values are passed on to the property adapters.
     */
    override fun toJson(writer: JsonWriter, value_: SettingsDto.Integrations?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("elevio")
        elevioAdapter.toJson(writer, value_.elevio)
        writer.name("knowledge")
        knowledgeAdapter.toJson(writer, value_.knowledge)
        writer.endObject()
    }
}
