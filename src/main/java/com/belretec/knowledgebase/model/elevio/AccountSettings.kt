/*
 * Holds account settings read from JSON: uid, kbLink and default language are required, while name
 * defaults to null.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AccountSettings(
    @Json(name = "uid") val uid: String,
    @Json(name = "kbLink") val kbLink: String,
    @Json(name = "defaultLanguage") val defaultLanguage: AccountSettingsDefaultLanguage,
    @Json(name = "name") val name: String? = null,
)
