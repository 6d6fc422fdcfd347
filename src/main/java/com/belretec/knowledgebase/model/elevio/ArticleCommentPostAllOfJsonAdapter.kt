/*
 * Maps ArticleCommentPostAllOf to and from a JSON object with a required "text" and an optional
 * "email". fromJson reads both values through their String adapters and records in the mask i2
 * whether email was given. After the object closes, it either calls the constructor directly or
 * falls back to the Kotlin default-arguments constructor, which is cached in constructorRef. On
 * both paths text must be present and non-null. toJson writes text and then email.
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
    /**
     * Filled lazily by fromJson and volatile so other threads see the stored constructor; a race
     * between threads only repeats the reflective lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ArticleCommentPostAllOf>? = null

    init {
        val options = JsonReader.Options.of("text", "email")
        nameOptions = options
        textAdapter = MoshiAdapterUtils.adapter(moshi, String::class.java, "text", "adapter(...)")
        emailAdapter = MoshiAdapterUtils.adapter(moshi, String::class.java, "email", "adapter(...)")
    }

    override fun fromJson(reader: JsonReader): ArticleCommentPostAllOf {
        var r2: String? = null
        var str: String? = null
        reader.beginObject()
        // In this mask each set bit means "use the default". Email is parameter 1, so reading it
        // turns -1 into -1 & ~2, which is -3.
        var i2 = -1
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
                        r2 = emailAdapter.fromJson(reader)
                        i2 = -3
                    }
                } else {
                    str = textAdapter.fromJson(reader)
                    // An explicit null text is rejected immediately, while a missing text is
                    // reported after the loop.
                    if (str == null) {
                        throw Util.unexpectedNull("text", "text", reader)
                    }
                }
            }
        }
        reader.endObject()
        // A value of -3 means email was supplied, so no default is needed; for example,
        // {"text":"hi","email":"x"} takes this path and calls the constructor directly.
        return if (i2 == -3) {
            if (str != null) {
                ArticleCommentPostAllOf(str, r2)
            } else {
                throw Util.missingProperty("text", "text", reader)
            }
        } else {
            var constructor = constructorRef
            if (constructor == null) {
                // The parameter types are text, email, the int mask, and the marker that
                // distinguishes this constructor from the plain one.
                val objArr2 = arrayOfNulls<Class<*>>(4)
                objArr2[0] = String::class.java
                objArr2[1] = String::class.java
                objArr2[2] = Int::class.javaPrimitiveType
                objArr2[3] = Util.DEFAULT_CONSTRUCTOR_MARKER
                val declaredConstructor = ArticleCommentPostAllOf::class.java.getDeclaredConstructor(*objArr2)
                this.constructorRef = declaredConstructor
                constructor = declaredConstructor
            }
            val objArr3 = arrayOfNulls<Any>(4)
            if (str != null) {
                objArr3[0] = str
                objArr3[1] = r2
                // For {"text":"hi"} i2 is still -1, so email takes its default of null.
                objArr3[2] = Integer.valueOf(i2)
                val obj2 = constructor.newInstance(*objArr3)
                obj2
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
