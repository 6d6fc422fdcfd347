/*
 * Reads and writes a conversation's agent object, where id and name are required strings and
 * avatar_url is optional. Two String adapters are kept so that the required fields reject null
 * while avatar_url lets null through.
 */
package com.belretec.messenger.frontpage.data.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ConversationDto_AgentJsonAdapter(moshi: Moshi) : JsonAdapter<ConversationDto.Agent>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "avatar_url")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "avatarUrl")

    override fun fromJson(reader: JsonReader): ConversationDto.Agent {
        var id: String? = null
        var name: String? = null
        var avatarUrl: String? = null
        reader.beginObject()
        while(reader.hasNext()) {
            when(reader.selectName(options)) {
                // A null id or name fails at once. A missing one fails only after the object
                // closes, through missingProperty.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                // avatar_url given as null and avatar_url left out both leave avatarUrl null.
                2 -> avatarUrl = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // For {"id":"7","name":"x"} the result is Agent("7", "x", null); dropping "name" from that
        // input throws instead.
        return ConversationDto.Agent(
            id ?: throw Util.missingProperty("id", "id", reader),
            name ?: throw Util.missingProperty("name", "name", reader),
            avatarUrl
        )
    }

    /**
     * A null Agent is refused outright. A null avatarUrl is still written under the avatar_url key
     * by the nullable adapter.
     */
    override fun toJson(writer: JsonWriter, value_: ConversationDto.Agent?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("avatar_url")
        nullableStringAdapter.toJson(writer, value_.avatarUrl)
        writer.endObject()
    }

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("ConversationDto.Agent").append(')')
    }
}
