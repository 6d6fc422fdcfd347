/*
 * Converts between JSON objects and ArticleAllOf values using only the "summary" key, read and
 * written through a String adapter from the Moshi instance, while other keys are skipped. If
 * summary appears, even as JSON null, its value goes to the primary constructor. If it never
 * appears, a cached reflective lookup of the default-filling constructor lets the class supply its
 * own default.
 */
package com.belretec.knowledgebase.model.elevio

import com.belretec.messenger.chat.MoshiAdapterUtils
import com.belretec.messenger.chat.StringUtils2
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ArticleAllOfJsonAdapter(moshi: Moshi) : JsonAdapter<ArticleAllOf>() {
    private val nameOptions: JsonReader.Options
    private val summaryAdapter: JsonAdapter<String>
    @Volatile
    private var constructorRef: Constructor<ArticleAllOf>? = null

    init {
        nameOptions = JsonReader.Options.of("summary")
        summaryAdapter = MoshiAdapterUtils.adapter(moshi, String::class.java, "summary", "adapter(...)")
    }

    override fun fromJson(reader: JsonReader): ArticleAllOf {
        var summary: String? = null
        reader.beginObject()
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(nameOptions)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    summary = summaryAdapter.fromJson(reader)
                    // Mask -2 clears bit 0, so for {"summary": null} the result is
                    // ArticleAllOf(null) rather than the declared default.
                    mask = -2
                }
            }
        }
        reader.endObject()
        return if (mask == -2) {
            ArticleAllOf(summary)
        } else {
            var constructor = constructorRef
            if (constructor == null) {
                // The parameter list is summary's type, the int default mask, then the marker
                // class Kotlin appends to default-filling constructors.
                val parameterTypes = arrayOfNulls<Class<*>>(3)
                parameterTypes[0] = String::class.java
                parameterTypes[1] = Int::class.javaPrimitiveType
                parameterTypes[2] = Util.DEFAULT_CONSTRUCTOR_MARKER
                val declaredConstructor = ArticleAllOf::class.java.getDeclaredConstructor(*parameterTypes)
                this.constructorRef = declaredConstructor
                constructor = declaredConstructor
            }
            // Arguments are summary (still null here), mask -1 with all bits set so the default is
            // used, and a null marker.
            constructor.newInstance(summary, -1, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: ArticleAllOf?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("summary")
        summaryAdapter.toJson(writer, value.summary)
        writer.endObject()
    }

    override fun toString(): String {
        return StringUtils2.concat("GeneratedJsonAdapter(ArticleAllOf)", 34, "toString(...)")
    }
}
