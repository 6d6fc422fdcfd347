/*
 * Holds the account's default language as three required strings: an id, an English name and a
 * native name.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AccountSettingsDefaultLanguage(
    @Json(name = "id") val id: String,
    @Json(name = "englishName") val englishName: String,
    @Json(name = "nativeName") val nativeName: String,
)
