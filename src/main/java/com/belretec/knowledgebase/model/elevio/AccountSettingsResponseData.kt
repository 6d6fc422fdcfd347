/*
 * Holds the required accountSettings object found inside the response's data wrapper.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AccountSettingsResponseData(
    @Json(name = "accountSettings") val accountSettings: AccountSettings
)
