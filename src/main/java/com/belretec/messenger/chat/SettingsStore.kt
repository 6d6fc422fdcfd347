/*
 * Persists messenger settings from a SettingsDto into one private SharedPreferences file and reads
 * them back as typed values with defaults. saveSettings writes the keys in batches, and the
 * getters and properties fall back to defaults when a key is absent or holds an unrecognized
 * value. Localized texts such as titles and search placeholders are stored as JSON through one
 * Moshi map adapter. The saved knowledge-base type decides which of the two knowledge getters
 * returns settings.
 */
package com.belretec.messenger.chat

import android.content.Context
import android.content.SharedPreferences
import com.belretec.messenger.network.entity.settings.WidgetMode.FormWithoutConversation
import com.belretec.messenger.settings.data.entity.DisplayType
import com.belretec.messenger.settings.data.entity.SettingsDto
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class SettingsStore(
    context: Context,
    moshi: Moshi,
) : Refreshable {
    /**
     * Resolved on first access and read only by getTheme to turn color resources into color ints.
     */
    internal val appContext: Lazy<Context> = lazy { context.applicationContext }
    internal val sharedPreferences = context.getSharedPreferences(
        "dixa_messenger_settings",
        Context.MODE_PRIVATE,
    )

    /**
     * fromJson throws on malformed JSON and can return null, which callers turn into an empty map.
     */
    internal val jsonAdapter = moshi.adapter<Map<String, String>>(
        Types.newParameterizedType(Map::class.java, String::class.java, String::class.java),
    )

    /**
     * Null when nothing was saved or when saveSettings received a null language, because putString
     * with null removes the key.
     */
    val selectedLanguage: String?
        get() = sharedPreferences.getString("dixa_messenger_selected_language", null)

    /** The language taken when the organization offers none the user or the device asks for. */
    val defaultLocale: String = "en"

    /**
     * Empty map when the key is absent; saveSettings writes it only for a non-null map.
     */
    val organizationGreetingTitle: Map<String, String>
        get() = sharedPreferences.getString("dixa_messenger_title", null)?.let { jsonAdapter.fromJson(it) } ?: emptyMap()

    val organizationGreetingSubtitle: Map<String, String>
        get() = sharedPreferences.getString("dixa_messenger_description", null)?.let { jsonAdapter.fromJson(it) } ?: emptyMap()

    fun getKnowledgeBaseType(): KnowledgeBaseType {
        // Falls back to Elevio when the key is missing, or below when no enum value matches the
        // saved text.
        val saved = sharedPreferences.getString("dixa_integrations_knowledge_base_type", null) ?: return KnowledgeBaseType.Elevio

        return KnowledgeBaseType.values().asSequence().find { it.value == saved } ?: KnowledgeBaseType.Elevio
    }

    fun getElevioSettings(): SettingsDto.Elevio? {
        // Returns null unless the stored type is Elevio, so this and getNativeKnowledgeSettings
        // never both return settings.
        if (getKnowledgeBaseType() != KnowledgeBaseType.Elevio) return null
        // An unknown or missing display type becomes DISPLAY_BUTTON, and a missing placeholder
        // becomes an empty map.
        return SettingsDto.Elevio(
            companyId = sharedPreferences.getString(ELEVIO_COMPANY_ID_KEY, null),
            displayType = sharedPreferences.getString("dixa_integrations_elevio_display_type", null)?.let { saved ->
                DisplaySetting.values().asSequence().find {
                    it.value == saved
                }
            } ?: DisplaySetting.DISPLAY_BUTTON,
            searchBarPlaceholder = sharedPreferences.getString(ELEVIO_SEARCH_BAR_PLACEHOLDER_KEY, null)?.let {
                jsonAdapter.fromJson(it)
            }
                ?: emptyMap(),
        )
    }

    fun getNativeKnowledgeSettings(): SettingsDto.NativeKnowledge? {
        if (getKnowledgeBaseType() != KnowledgeBaseType.NativeKnowledge) return null

        val helpCenterId = sharedPreferences.getString("dixa_integrations_dixa_help_center_id", null)
        // When the type is native knowledge but no help center id is saved, the type key is
        // rewritten to "disabled" and null is returned; later getKnowledgeBaseType calls then
        // match that text or fall back to Elevio.
        if (helpCenterId == null) {
            sharedPreferences.edit().putString("dixa_integrations_knowledge_base_type", "disabled").apply()
            return null
        }

        return SettingsDto.NativeKnowledge(
            helpCenterId = helpCenterId,
            displayType = sharedPreferences.getString("dixa_integrations_dixa_display_type", null)?.let { saved ->
                DisplayType.values().asSequence().find {
                    it.value == saved
                }
            } ?: DisplayType.DisplayButtonForAccessToArticles,
            searchBarPlaceholder = sharedPreferences.getString("dixa_integrations_dixa_search_placeholder", null)?.let {
                jsonAdapter.fromJson(it)
            }
                ?: emptyMap(),
        )
    }

    /**
     * Writes two editor batches, each committed asynchronously with apply. Null maps and absent
     * integration or widget-mode blocks leave the old values in place, while a null passed to
     * putString or putStringSet removes that key.
     */
    fun saveSettings(
        settingsDto: SettingsDto,
        selectedLanguage: String?,
    ) {
        sharedPreferences.edit().apply {
            putString("dixa_messenger_theme", settingsDto.style.theme.background)
            putJsonMap("dixa_messenger_title", settingsDto.general.title)
            putJsonMap("dixa_messenger_description", settingsDto.general.description)
            putString("dixa_messenger_bulletin_board_id", settingsDto.general.bulletinBoardId)
            putBoolean("dixa_messenger_bulletin_board_enabled", settingsDto.general.bulletinBoardEnabled)
            putString("dixa_messenger_brand_logo", settingsDto.general.logo)
            putString("dixa_messenger_identification_level", settingsDto.general.minimumIdentification)
            putStringSet("dixa_messenger_avatars", settingsDto.avatars?.toSet())
            putJsonMap("dixa_find_articles_button_label", settingsDto.general.findArticles)
            putJsonMap("dixa_start_conversation", settingsDto.general.startConversation)

            // Knowledge is written after Elevio in the same batch, so when both are present the
            // stored type is "dixa_knowledge"; neither branch clears the other's keys.
            settingsDto.general.integrations?.let {
                it.elevio?.let { elevio ->
                    putString("dixa_integrations_knowledge_base_type", "elevio")
                    putString(ELEVIO_COMPANY_ID_KEY, elevio.companyId ?: "")
                    putString("dixa_integrations_elevio_display_type", elevio.displayType.value)

                    putJsonMap(ELEVIO_SEARCH_BAR_PLACEHOLDER_KEY, elevio.searchBarPlaceholder)
                }
                it.knowledge?.let { nativeKnowledge ->
                    putString("dixa_integrations_knowledge_base_type", "dixa_knowledge")
                    putString("dixa_integrations_dixa_help_center_id", nativeKnowledge.helpCenterId)
                    putString("dixa_integrations_dixa_display_type", nativeKnowledge.displayType.value)

                    putJsonMap("dixa_integrations_dixa_search_placeholder", nativeKnowledge.searchBarPlaceholder)
                }
            }
            // Only FormWithoutConversation stores the friendly organization and endpoint ids; any
            // other mode stores the default value and leaves those ids unchanged.
            settingsDto.general.widgetMode?.let {
                when (it) {
                    is FormWithoutConversation -> {
                        putString("dixa_widget_mode", WidgetModeKind.FORM_WITHOUT_CONVERSATION_WIDGET_MODE.jsonValue)
                        putString("friendlyOrganizationId", it.friendlyOrganizationId)
                        putString("friendlyEndpointId", it.friendlyEndpointId)
                    }

                    else -> {
                        putString("dixa_widget_mode", WidgetModeKind.DEFAULT_WIDGET_MODE.jsonValue)
                    }
                }
            }
        }.apply()
        sharedPreferences.edit().apply {
            putString("dixa_messenger_selected_language", selectedLanguage)
        }.apply()
    }

    /**
     * Stored as a set, so duplicates are dropped on save and the list is not in the saved order.
     */
    fun getAvatars(): List<String> = sharedPreferences.getStringSet("dixa_messenger_avatars", emptySet())?.toList() ?: emptyList()

    fun getTheme(): ThemeColors {
        val themeString = sharedPreferences.getString("dixa_messenger_theme", "PURPLE")
        val customColorRes = themeString?.let { it.parseHexColor() }
        // A parsed custom color is used as both the start and the end color.
        if (customColorRes != null) {
            return ThemeColors(customColorRes to customColorRes)
        }
        // Otherwise the text must match a ThemeColor value, with PURPLE as the fallback, and both
        // color resources are resolved through the application context.
        val theme = ThemeColor.values().find { it.value == themeString } ?: ThemeColor.PURPLE

        return ThemeColors(
            appContext.value.getColor(theme.startColorRes) to appContext.value.getColor(theme.endColorRes),
        )
    }

    /**
     * Used within saveSettings; a null map writes nothing, so any earlier value under the tag
     * stays.
     */
    fun SharedPreferences.Editor.putJsonMap(
        tag: String,
        value: Map<String, String>?,
    ) {
        value?.let {
            putString(tag, jsonAdapter.toJson(it))
        }
    }

    companion object {
        private const val ELEVIO_COMPANY_ID_KEY = "dixa_integrations_elevio_company_id"
        private const val ELEVIO_SEARCH_BAR_PLACEHOLDER_KEY = "dixa_integrations_elevio_search_placeholder"
    }
}
