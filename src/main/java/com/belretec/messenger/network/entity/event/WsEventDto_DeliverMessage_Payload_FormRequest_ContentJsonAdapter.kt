/*
 * Converts a form's content between JSON and Content: only id and the fields list are required,
 * while labels, preSubmit, formVersion and formType are optional. Each key has its own adapter,
 * including a parameterized one for the list of ItemsSource entries. fromJson sends each value
 * through the adapter at the matching options index. The required checks wait until endObject, so
 * key order does not matter. These JSON keys are camelCase and match the property names, unlike
 * the snake_case keys of the message adapters.
 */
package com.belretec.messenger.network.entity.event

import com.belretec.messenger.network.entity.event.WsEventDto.DeliverMessage.Payload.FormRequest.Content
import com.belretec.messenger.network.entity.event.WsEventDto.DeliverMessage.Payload.FormRequest.PreSubmit
import com.belretec.messenger.chat.ContactFormType
import com.belretec.messenger.chat.ItemsSource
import com.belretec.messenger.chat.Labels
import com.belretec.messenger.chat.MoshiAdapterUtils
import com.belretec.messenger.chat.MoshiAdapters
import com.belretec.messenger.chat.StringUtils2
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class WsEventDto_DeliverMessage_Payload_FormRequest_ContentJsonAdapter(moshi: Moshi) : JsonAdapter<Content>() {

    /**
     * Indexes 0 to 5 in this list drive the when branches in fromJson, from id at 0 to formType at
     * 5.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "labels",
        "fields",
        "preSubmit",
        "formVersion",
        "formType"
    )

    private val idAdapter: JsonAdapter<String> =
        MoshiAdapterUtils.adapter(moshi, String::class.java, "id", "adapter(...)")
    private val labelsAdapter: JsonAdapter<Labels> = MoshiAdapterUtils.adapter(
        moshi,
        Labels::class.java,
        "labels",
        "adapter(...)"
    )
    /**
     * Types.newParameterizedType builds List<ItemsSource> so that the lookup keeps the element
     * type, which a raw List class would lose.
     */
    private val fieldsAdapter: JsonAdapter<List<ItemsSource>> = MoshiAdapters.createAdapter(
        moshi,
        Types.newParameterizedType(
            List::class.java, ItemsSource::class.java
        ), "fields", "adapter(...)"
    )
    private val preSubmitAdapter: JsonAdapter<PreSubmit> = MoshiAdapterUtils.adapter(
        moshi,
        PreSubmit::class.java, "preSubmit", "adapter(...)"
    )
    /**
     * The boxed Integer class is used because formVersion is optional and may be null. A primitive
     * int would not allow that.
     */
    private val formVersionAdapter: JsonAdapter<Int> = MoshiAdapterUtils.adapter(
        moshi,
        Int::class.javaObjectType, "formVersion", "adapter(...)"
    )
    private val formTypeAdapter: JsonAdapter<ContactFormType> =
        MoshiAdapterUtils.adapter(moshi, ContactFormType::class.java, "formType", "adapter(...)")

    override fun fromJson(reader: JsonReader): Content {
        reader.beginObject()
        var id: String? = null
        var labels: Labels? = null
        var fields: List<ItemsSource>? = null
        var preSubmit: PreSubmit? = null
        var formVersion: Int? = null
        var formType: ContactFormType? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "id", "id",
                    reader
                )
                // labels, preSubmit, formVersion and formType take whatever their adapter returns,
                // with no null check, so an explicit null is allowed for them.
                1 -> labels = labelsAdapter.fromJson(reader)
                // fields must be present and non-null. An empty list [] is accepted because only
                // null is rejected.
                2 -> fields = fieldsAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("fields", "fields", reader)
                3 -> preSubmit = preSubmitAdapter.fromJson(reader)
                4 -> formVersion = formVersionAdapter.fromJson(reader)
                5 -> formType = formTypeAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"id":"f1","fields":[]} builds Content(id = "f1", fields = empty list) with the
        // other four properties null. Leaving out fields throws missingProperty.
        return Content(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            labels = labels,
            fields = fields ?: throw Util.missingProperty("fields", "fields", reader),
            preSubmit = preSubmit,
            formVersion = formVersion,
            formType = formType
        )
    }

    override fun toJson(writer: JsonWriter, value_: Content?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value_.id)
        writer.name("labels")
        // The optional properties are written under their names whether or not they hold a value,
        // in the same order as options.
        labelsAdapter.toJson(writer, value_.labels)
        writer.name("fields")
        fieldsAdapter.toJson(writer, value_.fields)
        writer.name("preSubmit")
        preSubmitAdapter.toJson(writer, value_.preSubmit)
        writer.name("formVersion")
        formVersionAdapter.toJson(writer, value_.formVersion)
        writer.name("formType")
        formTypeAdapter.toJson(writer, value_.formType)
        writer.endObject()
    }

    override fun toString(): String = StringUtils2.concat(
        "GeneratedJsonAdapter(WsEventDto.DeliverMessage.Payload.FormRequest.Content)", 75,
        "toString(...)"
    )
}
