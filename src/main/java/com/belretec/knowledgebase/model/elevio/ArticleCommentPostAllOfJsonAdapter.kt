/*
 * Converts between JSON objects and ArticleCommentPostAllOf values with a required "text" string
 * and an optional "email" string, each handled by its own String adapter from the Moshi instance.
 * Reading records in a Kotlin default mask whether email was supplied, and text must be present
 * and non-null on every path. When email was seen, the primary constructor is called directly.
 * Otherwise the default-filling constructor is fetched by reflection once, cached, and invoked so
 * that email takes its declared default.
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

class ArticleCommentPostAllOfJsonAdapter(moshi: Moshi) : JsonAdapter<ArticleCommentPostAllOf>() {
    private val nameOptions: JsonReader.Options
    private val textAdapter: JsonAdapter<String>
    private val emailAdapter: JsonAdapter<String>
    @Volatile
    private var constructorRef: Constructor<ArticleCommentPostAllOf>? = null

    init {
        // selectName returns 0 for text and 1 for email, matching the branches below; any other
        // name gives -1.
        nameOptions = JsonReader.Options.of("text", "email")
        textAdapter = MoshiAdapterUtils.adapter(moshi, String::class.java, "text", "adapter(...)")
        emailAdapter = MoshiAdapterUtils.adapter(moshi, String::class.java, "email", "adapter(...)")
    }

    override fun fromJson(reader: JsonReader): ArticleCommentPostAllOf {
        var email: String? = null
        var text: String? = null
        reader.beginObject()
        var mask = -1
        while (reader.hasNext()) {
            val selectName = reader.selectName(nameOptions)
            if (selectName == -1) {
                reader.skipName()
                reader.skipValue()
            } else {
                if (selectName != 0) {
                    if (selectName != 1) {
                        continue
                    } else {
                        email = emailAdapter.fromJson(reader)
                        // -3 clears bit 1, recording that email, the second parameter, was given,
                        // even if its value was JSON null.
                        mask = -3
                    }
                } else {
                    text = textAdapter.fromJson(reader)
                    if (text == null) {
                        // Text may not be JSON null; a missing text key is checked after the
                        // object closes, in both branches.
                        throw Util.unexpectedNull("text", "text", reader)
                    }
                }
            }
        }
        reader.endObject()
        return if (mask == -3) {
            if (text != null) {
                ArticleCommentPostAllOf(text, email)
            } else {
                throw Util.missingProperty("text", "text", reader)
            }
        } else {
            var constructor = constructorRef
            if (constructor == null) {
                // Two String parameters, then the int mask, then the marker class, in the order
                // Kotlin lays out the default-filling constructor.
                val parameterTypes = arrayOfNulls<Class<*>>(4)
                parameterTypes[0] = String::class.java
                parameterTypes[1] = String::class.java
                parameterTypes[2] = Int::class.javaPrimitiveType
                parameterTypes[3] = Util.DEFAULT_CONSTRUCTOR_MARKER
                val declaredConstructor = ArticleCommentPostAllOf::class.java.getDeclaredConstructor(*parameterTypes)
                this.constructorRef = declaredConstructor
                constructor = declaredConstructor
            }
            // Four slots match the parameter types above; the last one, for the marker, is left
            // null.
            val args = arrayOfNulls<Any>(4)
            if (text != null) {
                args[0] = text
                args[1] = email
                // Mask is still -1 here because email never appeared, so email receives its
                // declared default.
                args[2] = Integer.valueOf(mask)
                constructor.newInstance(*args)
            } else {
                throw Util.missingProperty("text", "text", reader)
            }
        }
    }

    override fun toJson(writer: JsonWriter, value: ArticleCommentPostAllOf?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("text")
        textAdapter.toJson(writer, value.text)
        writer.name("email")
        emailAdapter.toJson(writer, value.email)
        writer.endObject()
    }

    override fun toString(): String {
        return StringUtils2.concat("GeneratedJsonAdapter(ArticleCommentPostAllOf)", 45, "toString(...)")
    }
}
