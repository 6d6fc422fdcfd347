/*
 * Reads and writes ConversationDto JSON through Moshi's streaming reader and writer, handing
 * nested values to String, Int, Agent and DeliverMessage adapters. Those adapters are obtained
 * once from the Moshi instance at construction. fromJson accepts keys in any order into nullable
 * locals and builds the object only after the closing brace, so required keys are checked at the
 * end. toJson writes all five keys in a fixed order.
 */
package com.belretec.messenger.frontpage.data.entity

import com.belretec.messenger.network.entity.event.WsEventDto
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ConversationDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ConversationDto>() {
    /**
     * selectName returns a key's position in this list, so the order must match the when branches
     * in fromJson. For example, "org_name" gives 2 and an unknown key gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("conversation_id", "unseen_messages_count", "org_name", "agent", "last_message")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "unseenMessagesCount")

    private val agentAdapter: JsonAdapter<ConversationDto.Agent?> = moshi.adapter(ConversationDto.Agent::class.java, emptySet(), "agent")

    private val lastMessageAdapter: JsonAdapter<WsEventDto.DeliverMessage?> = moshi.adapter(WsEventDto.DeliverMessage::class.java, emptySet(), "lastMessage")

    override fun fromJson(reader: JsonReader): ConversationDto {
        var id: String? = null
        var unseenMessagesCount: Int? = null
        var organizationName: String? = null
        var agent: ConversationDto.Agent? = null
        var lastMessage: WsEventDto.DeliverMessage? = null
        reader.beginObject()
        while(reader.hasNext()) {
            when(reader.selectName(options)) {
                // A required key given as explicit null fails at once with unexpectedNull, while
                // an absent key is noticed only after the loop and fails with missingProperty. So
                // {"conversation_id": null} throws the first and {} throws the second.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "conversation_id", reader)
                1 -> unseenMessagesCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("unseenMessagesCount", "unseen_messages_count", reader)
                2 -> organizationName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("organizationName", "org_name", reader)
                // agent and last_message accept null, so a null or missing value leaves the
                // property null.
                3 -> agent = agentAdapter.fromJson(reader)
                4 -> lastMessage = lastMessageAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are consumed name and value together, so the reader lands on
                    // the next key; a nested object under such a key is skipped whole.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // If a key repeats, the last value read wins, because each branch overwrites its local.
        return ConversationDto(
            id ?: throw Util.missingProperty("id", "conversation_id", reader),
            unseenMessagesCount ?: throw Util.missingProperty("unseenMessagesCount", "unseen_messages_count", reader),
            organizationName ?: throw Util.missingProperty("organizationName", "org_name", reader),
            agent,
            lastMessage
        )
    }

    override fun toJson(writer: JsonWriter, value_: ConversationDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("conversation_id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("unseen_messages_count")
        intAdapter.toJson(writer, value_.unseenMessagesCount)
        writer.name("org_name")
        stringAdapter.toJson(writer, value_.organizationName)
        writer.name("agent")
        agentAdapter.toJson(writer, value_.agent)
        writer.name("last_message")
        lastMessageAdapter.toJson(writer, value_.lastMessage)
        writer.endObject()
    }

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("ConversationDto").append(')')
    }
}
