/*
 * Converts a DeliverMessage event to and from a JSON object with the keys "id", "sender" and
 * "payload". id goes through a String adapter. sender and payload are read and written through the
 * adapters that Moshi supplies for BaseViewHolder and BaseHolder, and either may be null or
 * absent. mask1 records whether id appeared: if so, the constructor is called directly with named
 * arguments. If not, a reflective constructor is cached in constructorRef and called with the mask
 * so the class supplies id's default.
 */
package com.belretec.messenger.network.entity.event

import com.belretec.messenger.chat.BaseHolder
import com.belretec.messenger.chat.BaseViewHolder
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/*
 * Moshi adapter for WsEventDto.DeliverMessage
 */
class WsEventDto_DeliverMessageJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Any>() {

    /**
     * selectName returns 0, 1 or 2 by position in this list, and -1 for any unlisted name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "sender",
        "payload"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "id"
    )

    private val senderAdapter: JsonAdapter<BaseViewHolder> = moshi.adapter(
        BaseViewHolder::class.java,
        emptySet(),
        "sender"
    )
    private val payloadAdapter: JsonAdapter<BaseHolder> = moshi.adapter(
        BaseHolder::class.java,
        emptySet(),
        "payload"
    )

    @Volatile
    private var constructorRef: Constructor<WsEventDto.DeliverMessage>? = null

    override fun fromJson(reader: JsonReader): WsEventDto.DeliverMessage {
        var id: String? = null
        var sender: BaseViewHolder? = null
        var payload: BaseHolder? = null
        // A cleared bit means the property with a default value was present in the JSON
        var mask1 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null id throws through Util.unexpectedNull. Only an absent id falls
                    // back to the default.
                    id = requireNotNull(stringAdapter.fromJson(reader)) {
                        throw Util.unexpectedNull(
                            "id",
                            "id",
                            reader
                        )
                    }
                    // ANDing with -2 clears bit 0 only, which turns the starting -1 into -2.
                    mask1 = mask1 and 0xfffffffe.toInt()
                }
                // There is no null check here: a JSON null or an absent key both leave sender
                // null, and payload below behaves the same way.
                1 -> sender = senderAdapter.fromJson(reader)
                2 -> payload = payloadAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -2 means id was read. Any other value, in practice -1, means it was missing.
        if (mask1 == 0xfffffffe.toInt()) {
            return WsEventDto.DeliverMessage(
                id = id as String,
                sender = sender as WsEventDto.DeliverMessage.Sender?,
                payload = payload as WsEventDto.DeliverMessage.Payload?,
            )
        }
        // This lookup is reached only when id was absent. The trailing int and marker parameters
        // select Kotlin's constructor that takes default flags.
        val localConstructor: Constructor<WsEventDto.DeliverMessage> =
            this.constructorRef ?: WsEventDto.DeliverMessage::class.java.getDeclaredConstructor(
                String::class.java,
                WsEventDto.DeliverMessage.Sender::class.java,
                WsEventDto.DeliverMessage.Payload::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
        // With mask1 at -1, bit 0 asks the constructor for id's default; sender and payload are
        // passed as read, possibly null.
        return localConstructor.newInstance(
            id,
            sender,
            payload,
            mask1,
            null,
        )
    }

    /**
     * Non-null values only; nullable use must go through nullSafe(), as the exception message
     * says.
     */
    override fun toJson(writer: JsonWriter, value_: Any?) {
        val value: WsEventDto.DeliverMessage? = value_ as WsEventDto.DeliverMessage?
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("sender")
        senderAdapter.toJson(writer, value.sender)
        writer.name("payload")
        payloadAdapter.toJson(writer, value.payload)
        writer.endObject()
    }

    /**
     * The capacity 47 equals the length of "GeneratedJsonAdapter(WsEventDto.DeliverMessage)".
     */
    override fun toString(): String = StringBuilder(47)
        .apply {
            append("GeneratedJsonAdapter")
                .append("(").append("WsEventDto.DeliverMessage").append(")")
        }
        .toString()
}
