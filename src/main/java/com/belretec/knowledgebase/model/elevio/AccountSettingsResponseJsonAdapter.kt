/*
 * Reads and writes the outer AccountSettingsResponse object, whose only field is data. The nested
 * object is decoded and encoded by the AccountSettingsResponseData adapter. Parsing a full
 * response therefore runs through the data, accountSettings and defaultLanguage adapters in turn.
 * Unknown keys are skipped, and a null or absent data fails.
 */
package com.belretec.knowledgebase.model.elevio

import com.belretec.messenger.chat.MoshiAdapterUtils
import com.belretec.messenger.chat.StringUtils2
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AccountSettingsResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AccountSettingsResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val dataAdapter: JsonAdapter<AccountSettingsResponseData> = MoshiAdapterUtils.adapter<AccountSettingsResponseData>(moshi, AccountSettingsResponseData::class.java, "data", "adapter(...)")

    override fun toString(): String = StringUtils2.concat("GeneratedJsonAdapter(AccountSettingsResponse)", 45, "toString(...)")

    override fun fromJson(reader: JsonReader): AccountSettingsResponse? {
        reader.beginObject()
        var data: AccountSettingsResponseData? = null
        while (reader.hasNext()) {
            val selectName = reader.selectName(options)
            if (selectName != -1) {
                if (selectName == 0) {
                    data = dataAdapter.fromJson(reader)
                    if (data == null) {
                        // Error messages name the property data_, while the JSON key stays data.
                        throw Util.unexpectedNull("data_", "data", reader)
                    }
                }
            } else {
                reader.skipName()
                reader.skipValue()
            }
        }
        reader.endObject()
        // This check runs only after endObject, so an object holding only unknown keys is read to
        // its end before the missing-data error.
        if (data == null) {
            throw Util.missingProperty("data_", "data", reader)
        }
        return AccountSettingsResponse(data)
    }

    override fun toJson(writer: JsonWriter, value: AccountSettingsResponse?) {
        // A null response is rejected; callers that write nullable values need nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, value.data)
        writer.endObject()
    }
}
