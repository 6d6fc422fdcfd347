/*
 * Reads and writes AccountSettingsResponseData, the single-key object that holds accountSettings,
 * by handing the nested value to the AccountSettings adapter. fromJson skips any other key and
 * fails on an explicit null. After the object ends, it also fails if accountSettings never
 * appeared. toJson writes exactly one key and rejects a null value.
 */
package com.belretec.knowledgebase.model.elevio

import com.belretec.messenger.chat.MoshiAdapterUtils
import com.belretec.messenger.chat.StringUtils2
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AccountSettingsResponseDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AccountSettingsResponseData>() {

    private val options: JsonReader.Options = JsonReader.Options.of("accountSettings")

    private val accountSettingsAdapter: JsonAdapter<AccountSettings> = MoshiAdapterUtils.adapter<AccountSettings>(moshi, AccountSettings::class.java, "accountSettings", "adapter(...)")

    override fun toString(): String = StringUtils2.concat("GeneratedJsonAdapter(AccountSettingsResponseData)", 49, "toString(...)")

    /**
     * If the accountSettings key is repeated, each occurrence is fully decoded and the last one is
     * kept.
     */
    override fun fromJson(reader: JsonReader): AccountSettingsResponseData? {
        reader.beginObject()
        var accountSettings: AccountSettings? = null
        while (reader.hasNext()) {
            val selectName = reader.selectName(options)
            if (selectName != -1) {
                // The option table holds only index 0, so a single if takes the place of a when.
                if (selectName == 0) {
                    accountSettings = accountSettingsAdapter.fromJson(reader)
                    if (accountSettings == null) {
                        throw Util.unexpectedNull("accountSettings", "accountSettings", reader)
                    }
                }
            } else {
                reader.skipName()
                reader.skipValue()
            }
        }
        reader.endObject()
        // An empty object {} reaches this point with accountSettings still null and raises a
        // missing-property error.
        if (accountSettings == null) {
            throw Util.missingProperty("accountSettings", "accountSettings", reader)
        }
        return AccountSettingsResponseData(accountSettings)
    }

    override fun toJson(writer: JsonWriter, value: AccountSettingsResponseData?) {
        // A null value is rejected; callers that write nullable values need nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("accountSettings")
        accountSettingsAdapter.toJson(writer, value.accountSettings)
        writer.endObject()
    }
}
