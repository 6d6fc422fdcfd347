/*
 * Converts the MimeTypes validation rule between JSON and its Kotlin type: an "errorMessage"
 * string plus a "validMimeTypes" array of strings. init prepares a String adapter and a
 * List<String> adapter, and both fromJson and toJson use them. Parsing walks the object with the
 * name table, skips unknown keys, and requires both fields to be present and non-null before it
 * builds the result. Writing emits errorMessage and then the list.
 */
package com.belretec.messenger.network.entity.event

import com.belretec.messenger.chat.MoshiAdapterUtils
import com.belretec.messenger.chat.MoshiAdapters
import com.belretec.messenger.chat.StringUtils2
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class WsEventDto_DeliverMessage_Payload_FormRequest_Validation_MimeTypesJsonAdapter(moshi: Moshi) : JsonAdapter<WsEventDto.DeliverMessage.Payload.FormRequest.Validation.MimeTypes>() {
    private val options: JsonReader.Options
    /**
     * The List<String> type is built with Types.newParameterizedType so Moshi knows the element
     * type; the strings are not checked as MIME types here.
     */
    private val mimeTypesAdapter: JsonAdapter<List<String>>
    private val stringAdapter: JsonAdapter<String>

    init {
        this.options = JsonReader.Options.of("errorMessage", "validMimeTypes")
        this.stringAdapter = MoshiAdapterUtils.adapter(moshi, String::class.java, "errorMessage", "adapter(...)")
        this.mimeTypesAdapter = MoshiAdapters.createAdapter(moshi, Types.newParameterizedType(List::class.java, String::class.java), "validMimeTypes", "adapter(...)")
    }

    override fun fromJson(reader: JsonReader): WsEventDto.DeliverMessage.Payload.FormRequest.Validation.MimeTypes {
        reader.beginObject()
        var validMimeTypes: List<String>? = null
        var errorMessage: String? = null
        while (reader.hasNext()) {
            // 0 maps to errorMessage and 1 maps to validMimeTypes, in the order given to
            // Options.of.
            val selectName = reader.selectName(this.options)
            if (selectName != -1) {
                if (selectName != 0) {
                    if (selectName == 1) {
                        val fromJson = this.mimeTypesAdapter.fromJson(reader)
                        // Only a null array is refused; [] is accepted and gives an empty list.
                        if (fromJson != null) {
                            validMimeTypes = fromJson
                        } else {
                            throw Util.unexpectedNull("validMimeTypes", "validMimeTypes", reader)
                        }
                    }
                } else {
                    val fromJson2 = this.stringAdapter.fromJson(reader)
                    if (fromJson2 != null) {
                        errorMessage = fromJson2
                    } else {
                        throw Util.unexpectedNull("errorMessage", "errorMessage", reader)
                    }
                }
            } else {
                // Keys not in the name table are read past along with their values.
                reader.skipName()
                reader.skipValue()
            }
        }
        reader.endObject()
        // errorMessage is checked first, so {"validMimeTypes":["image/png"]} fails naming
        // "errorMessage".
        if (errorMessage == null) {
            throw Util.missingProperty("errorMessage", "errorMessage", reader)
        } else if (validMimeTypes != null) {
            // For {"errorMessage":"Wrong type","validMimeTypes":["image/png","image/jpeg"]} the
            // result holds both strings in array order.
            return WsEventDto.DeliverMessage.Payload.FormRequest.Validation.MimeTypes(errorMessage, validMimeTypes)
        } else {
            throw Util.missingProperty("validMimeTypes", "validMimeTypes", reader)
        }
    }

    override fun toJson(writer: JsonWriter, mimeTypes: WsEventDto.DeliverMessage.Payload.FormRequest.Validation.MimeTypes?) {
        if (mimeTypes != null) {
            writer.beginObject()
            writer.name("errorMessage")
            this.stringAdapter.toJson(writer, mimeTypes.errorMessage)
            writer.name("validMimeTypes")
            this.mimeTypesAdapter.toJson(writer, mimeTypes.validMimeTypes)
            writer.endObject()
            return
        }
        // A null rule throws rather than producing JSON null.
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    override fun toString(): String {
        return StringUtils2.concat("GeneratedJsonAdapter(WsEventDto.DeliverMessage.Payload.FormRequest.Validation.MimeTypes)", 88, "toString(...)")
    }
}
