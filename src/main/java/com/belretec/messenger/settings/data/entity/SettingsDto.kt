/*
 * Defines the Moshi data model for the settings JSON: an optional avatars list, a style block
 * holding a theme background, and a general block with texts, locales, flags and optional
 * integrations. Text fields such as title and searchBarPlaceholder are string-to-string maps.
 * Properties typed nullable may be absent or JSON null. Non-null properties must be present, and
 * the adapters in this package throw when they are not.
 */
package com.belretec.messenger.settings.data.entity

import com.belretec.messenger.chat.DisplaySetting
import com.belretec.messenger.chat.WidgetMode
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With generateAdapter = true, Moshi looks up a companion adapter named after the type. Nested
 * types use an underscore, as in SettingsDto_ElevioJsonAdapter.
 */
@JsonClass(generateAdapter = true)
data class SettingsDto(
    @Json(name = "avatars") val avatars: List<String>?,
    @Json(name = "style") val style: Style,
    @Json(name = "general") val general: General
) {

    @JsonClass(generateAdapter = true)
    data class Style(
        @Json(name = "theme") val theme: Theme
    )

    @JsonClass(generateAdapter = true)
    data class Theme(
        @Json(name = "background") val background: String
    )

    /**
     * Only bulletinBoardId, logo, integrations, findArticles, startConversation and widgetMode are
     * nullable. The other fields must appear in the JSON with non-null values.
     */
    @JsonClass(generateAdapter = true)
    data class General(
        @Json(name = "title") val title: Map<String, String>,
        @Json(name = "description") val description: Map<String, String>,
        @Json(name = "bulletinBoardEnabled") val bulletinBoardEnabled: Boolean,
        @Json(name = "bulletinBoardId") val bulletinBoardId: String?,
        @Json(name = "availableLocales") val availableLocales: List<String>,
        @Json(name = "logo") val logo: String?,
        @Json(name = "minimumIdentification") val minimumIdentification: String,
        @Json(name = "integrations") val integrations: Integrations?,
        @Json(name = "findArticles") val findArticles: Map<String, String>?,
        @Json(name = "startConversation") val startConversation: Map<String, String>?,
        @Json(name = "widgetMode") val widgetMode: WidgetMode?
    )

    /**
     * Both members are nullable, so an integrations object may carry either one, both or neither.
     */
    @JsonClass(generateAdapter = true)
    data class Integrations(
        @Json(name = "elevio") val elevio: Elevio?,
        @Json(name = "knowledge") val knowledge: NativeKnowledge?,
    )

    /**
     * companyId may be missing, but displayType and searchBarPlaceholder are required, and
     * SettingsDto_ElevioJsonAdapter enforces this.
     */
    @JsonClass(generateAdapter = true)
    data class Elevio(
        @Json(name = "companyId") val companyId: String?,
        @Json(name = "displayType") val displayType: DisplaySetting,
        @Json(name = "searchBarPlaceholder") val searchBarPlaceholder: Map<String, String>
    )

    @JsonClass(generateAdapter = true)
    data class NativeKnowledge(
        @Json(name = "helpcenterId") val helpCenterId: String,
        @Json(name = "displayType") val displayType: DisplayType,
        @Json(name = "searchBarPlaceholder") val searchBarPlaceholder: Map<String, String>
    )
}
