/*
 * Converts a HelpCenterLink to and from a JSON object with three string members, name, url and
 * iconColor, all of them required and none allowed to be null. fromJson collects values into local
 * holders as keys arrive in any order and builds the object only after the closing brace. toJson
 * writes the three keys in a fixed order.
 */
package com.belretec.knowledgebase.model.native_

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class HelpCenterLinkJsonAdapter(moshi: Moshi) : JsonAdapter<HelpCenterLink>() {
    /**
     * selectName returns 0, 1 or 2 by position in this list, so reordering it means reordering the
     * when branches to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "url", "iconColor")

    /**
     * This one String adapter serves all three properties; the "name" argument only labels the
     * lookup.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    override fun toString(): String = "GeneratedJsonAdapter(HelpCenterLink)"

    override fun fromJson(reader: JsonReader): HelpCenterLink {
        var name: String? = null
        var url: String? = null
        var iconColor: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated key overwrites the earlier value, so the last occurrence wins. An
                // explicit JSON null throws here at once rather than at the missing-property
                // check.
                0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                1 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
                2 -> iconColor = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("iconColor", "iconColor", reader)
                -1 -> {
                    // An unknown key, such as "extra" in {"name":"Docs","extra":1}, makes
                    // selectName return -1 without consuming the name, so both the name and its
                    // value must be skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Arguments are evaluated left to right, so {"name":"Docs"} fails on url first.
        return HelpCenterLink(
            name = name ?: throw Util.missingProperty("name", "name", reader),
            url = url ?: throw Util.missingProperty("url", "url", reader),
            iconColor = iconColor ?: throw Util.missingProperty("iconColor", "iconColor", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: HelpCenterLink?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.name("iconColor")
        stringAdapter.toJson(writer, value_.iconColor)
        writer.endObject()
    }
}
