/*
 * Reads and writes AccountSettings as a JSON object, handing the nested defaultLanguage object to
 * its own adapter and the strings to String adapters. fromJson collects the four fields and fails
 * if any required one is null or absent. It also tracks in a bit mask whether the optional name
 * key appeared. When name appeared, the data class constructor is called directly. When it did
 * not, the Kotlin default-argument constructor is looked up by reflection, cached in
 * constructorRef and called with the mask, so name takes its declared default. toJson writes all
 * four keys in a fixed order.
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

class AccountSettingsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AccountSettings>() {

    /**
     * The index that selectName returns is the position in this list, so 3 means name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("uid", "kbLink", "defaultLanguage", "name")

    private val uidAdapter: JsonAdapter<String> = MoshiAdapterUtils.adapter<String>(moshi, String::class.java, "uid", "adapter(...)")
    private val defaultLanguageAdapter: JsonAdapter<AccountSettingsDefaultLanguage> = MoshiAdapterUtils.adapter<AccountSettingsDefaultLanguage>(moshi, AccountSettingsDefaultLanguage::class.java, "defaultLanguage", "adapter(...)")
    private val nameAdapter: JsonAdapter<String?> = MoshiAdapterUtils.adapter<String?>(moshi, String::class.java, "name", "adapter(...)")

    @Volatile
    private var constructorRef: Constructor<AccountSettings>? = null

    override fun toString(): String = StringUtils2.concat("GeneratedJsonAdapter(AccountSettings)", 37, "toString(...)")

    override fun fromJson(reader: JsonReader): AccountSettings? {
        reader.beginObject()
        // Every bit starts set, meaning each parameter would take its default; only bit 3, for
        // name at parameter index 3, is ever cleared.
        var mask0 = -1
        var uid: String? = null
        var kbLink: String? = null
        var defaultLanguage: AccountSettingsDefaultLanguage? = null
        var name: String? = null
        while (reader.hasNext()) {
            val selectName = reader.selectName(options)
            if (selectName != -1) {
                when (selectName) {
                    0 -> {
                        uid = uidAdapter.fromJson(reader)
                        if (uid == null) {
                            throw Util.unexpectedNull("uid", "uid", reader)
                        }
                    }
                    1 -> {
                        // kbLink is a plain String like uid, so the same adapter decodes both.
                        kbLink = uidAdapter.fromJson(reader)
                        if (kbLink == null) {
                            throw Util.unexpectedNull("kbLink", "kbLink", reader)
                        }
                    }
                    2 -> {
                        defaultLanguage = defaultLanguageAdapter.fromJson(reader)
                        if (defaultLanguage == null) {
                            throw Util.unexpectedNull("defaultLanguage", "defaultLanguage", reader)
                        }
                    }
                    3 -> {
                        // No null check follows, so an explicit JSON null for name is stored as
                        // null instead of raising an error.
                        name = nameAdapter.fromJson(reader)
                        // Clears bit 3 (value 8): -1 and 0xFFFFFFF7 gives -9, recording that name
                        // was supplied even when its value was null.
                        mask0 = mask0 and 0xFFFFFFF7.toInt()
                    }
                }
            } else {
                reader.skipName()
                reader.skipValue()
            }
        }
        reader.endObject()
        // A mask of -9 means name was seen, so every argument is known and the primary constructor
        // is used; an untouched -1 means name was absent.
        if (mask0 == -9) {
            if (uid == null) throw Util.missingProperty("uid", "uid", reader)
            if (kbLink == null) throw Util.missingProperty("kbLink", "kbLink", reader)
            if (defaultLanguage == null) throw Util.missingProperty("defaultLanguage", "defaultLanguage", reader)
            return AccountSettings(uid, kbLink, defaultLanguage, name)
        } else {
            // Reflection is needed only when name was absent; the lookup runs once, and later
            // reads reuse constructorRef.
            val localConstructor = this.constructorRef ?: run {
                val ctor = AccountSettings::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    AccountSettingsDefaultLanguage::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                this.constructorRef = ctor
                ctor
            }
            if (uid == null) throw Util.missingProperty("uid", "uid", reader)
            if (kbLink == null) throw Util.missingProperty("kbLink", "kbLink", reader)
            if (defaultLanguage == null) throw Util.missingProperty("defaultLanguage", "defaultLanguage", reader)
            // Because bit 3 of the mask -1 is set, the constructor uses name's default instead of
            // the null passed in; the trailing null fills the marker parameter.
            return localConstructor.newInstance(uid, kbLink, defaultLanguage, name, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: AccountSettings?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("uid")
        uidAdapter.toJson(writer, value.uid)
        writer.name("kbLink")
        uidAdapter.toJson(writer, value.kbLink)
        writer.name("defaultLanguage")
        defaultLanguageAdapter.toJson(writer, value.defaultLanguage)
        // The name key is passed to nameAdapter even when the value is null.
        writer.name("name")
        nameAdapter.toJson(writer, value.name)
        writer.endObject()
    }
}
