/*
 * Fetches the organization's messenger settings on the IO dispatcher, resolves which language to
 * use, and saves both through the storage. Its properties then read the stored values back to
 * build the frontpage data, the knowledge-base flag and the search hint. Each read casts
 * settingsStorage to SettingsStore, so the injected Refreshable has to be one or the read throws
 * ClassCastException. Texts per language are looked up by selectedLanguage and fall back to
 * bundled string resources when blank.
 */
package com.belretec.messenger.chat

import com.belretec.messenger.R
import com.belretec.messenger.settings.data.network.SettingsService
import kotlinx.coroutines.withContext
import java.util.Locale

class SettingsRepositoryImpl2(
    internal val settingsService: SettingsService,
    internal val settingsStorage: Refreshable,
    private val availableTranslations: List<String>,
    private val dispatchersProvider: DispatcherProvider,
) : Cancelable {

    /**
     * Any exception from fetching, resolving or saving is logged and not rethrown, so the caller
     * gets no failure signal and the stored settings stay as they were.
     */
    suspend fun fetchSettings(baseUrl: String, preferredLanguage: String?) {
        try {
            val settingsDto = withContext(dispatchersProvider.ioDispatcher) {
                fetchMessengerSettings(baseUrl)
            }
            val locale = resolveLocale(preferredLanguage, settingsDto.general.availableLocales)
            (settingsStorage as SettingsStore).saveSettings(settingsDto, locale)
        } catch (e: Exception) {
            Logger.error("Unable to fetch settings", e)
        }
    }

    /**
     * A null or blank stored language falls back to the storage's default locale.
     */
    val selectedLanguage: String
        get() {
            return (settingsStorage as SettingsStore).selectedLanguage
                ?.takeIf { it.isNotBlank() }
                ?: settingsStorage.defaultLocale
        }

    val frontpageConfig: OrganizationInfo
        get() {
            settingsStorage as SettingsStore
            val avatars = settingsStorage.getAvatars()
            // Avatars are not assigned in list order: Agent 1 takes index 1, Agent 2 index 0 and
            // Agent 3 index 2. A missing index leaves that agent without an avatar, so with two
            // avatars Agent 3 has none.
            return OrganizationInfo(
                defaultAgents = DefaultAgents(
                    DefaultAgent(name = "Agent 1", avatarImageResource = avatars.getOrNull(1)?.let { a -> RemoteAvatarImage(a) }),
                    DefaultAgent(name = "Agent 2", avatarImageResource = avatars.getOrNull(0)?.let { a -> RemoteAvatarImage(a) }),
                    DefaultAgent(name = "Agent 3", avatarImageResource = avatars.getOrNull(2)?.let { a -> RemoteAvatarImage(a) }),
                ),
                greetingMessages = GreetingMessages(
                    title = settingsStorage.organizationGreetingTitle[selectedLanguage].orEmpty()
                    .ifBlank { settingsStorage.appContext.value.getString(R.string.dixa_frontpage_greeting_title) },
                    subtitle = settingsStorage.organizationGreetingSubtitle[selectedLanguage].orEmpty()
                    .ifBlank { settingsStorage.appContext.value.getString(R.string.dixa_frontpage_greeting_subtitle) },
                ),
                theme = settingsStorage.getTheme(),
            )
        }

    /** The brand logo's URL from the stored settings, if any. */
    fun getBrandLogo(): String? = (settingsStorage as SettingsStore).sharedPreferences.getString("dixa_messenger_brand_logo", null)

    /** The organization's settings as the screens show them. */
    fun getSettings(): OrganizationInfo = frontpageConfig

    val nativeKnowledgeSettings get() = (settingsStorage as SettingsStore).getNativeKnowledgeSettings()

    /**
     * True only when the type is Elevio and the Elevio settings hold a non-empty company id.
     */
    val hasElevioKnowledgeBase: Boolean
        get() {
            val settings = settingsStorage as SettingsStore
            return settings.getKnowledgeBaseType() == KnowledgeBaseType.Elevio &&
                settings.getElevioSettings()?.companyId.isNullOrEmpty().not()
        }

    val searchHint: String
        get() {
            val settings = settingsStorage as SettingsStore
            // Uses the Elevio placeholder for the selected language when it is present and not
            // blank, and otherwise the bundled hint.
            return settings.getElevioSettings()?.searchBarPlaceholder?.get(selectedLanguage)
                ?.takeIf { it.isNotBlank() }
                    ?: settingsStorage.appContext.value.getString(R.string.dixa_knowledge_base_search_hint)
        }

    /**
     * Picks the first match in this order: the preferred language, the device language exactly, a
     * translation contained in the device language, and then the first organization language. With
     * organization ["en-US","de"], translations ["en","de","no"] and device "fr", nothing matches,
     * so "en-US" becomes "en".
     */
    private fun resolveLocale(preferredLanguage: String?, organizationLanguages: List<String>): String {
        val deviceLanguage: String = run {
            val language = Locale.getDefault().language
            // Both Norwegian codes map to "no".
            return@run if (language == "nb" || language == "nn") "no" else language
        }

        val adjustedOrganizationLanguages: Set<String> = run {
            // The match is by substring, so "en-US" adds "en". Adding these base codes lets
            // regional organization locales match plain translations.
            val languagesWithRegion = mutableListOf<String>().apply {
                organizationLanguages
                    .forEach { language ->
                        availableTranslations.forEach { translation ->
                            if (language.contains(translation)) add(translation)
                        }
                    }
            }
            return@run organizationLanguages.union(languagesWithRegion)
        }

        val intersectedLanguages: Set<String> = run {
            // With the example above, the union {"en-US","de","en"} intersects to {"de","en"}.
            return@run adjustedOrganizationLanguages.intersect(availableTranslations.toSet())
        }

        val languageToUse: String? = run {
            when {
                !preferredLanguage.isNullOrEmpty() && preferredLanguage in intersectedLanguages -> return@run preferredLanguage
                deviceLanguage in intersectedLanguages -> return@run deviceLanguage
                intersectedLanguages.any {
                    deviceLanguage.contains(it, ignoreCase = true)
                } -> return@run deviceLanguage.substringBefore(delimiter = "-")
            }

            Logger.log("Device locale does not match any of org locales. Stick to default")
            // Cuts the region at "_" or "-" and lowercases, so "pt_BR" gives "pt". An empty
            // organization list gives the storage's default locale.
            return@run organizationLanguages
                .firstOrNull()
                ?.let {
                    when {
                        "_" in it -> it.substringBefore(delimiter = "_")
                        "-" in it -> it.substringBefore(delimiter = "-")
                        else -> it
                    }
                }
                ?.lowercase()
                ?: (settingsStorage as SettingsStore).defaultLocale
        }

        Logger.log(
            """
            Locale resolving:
            device -> $deviceLanguage
            preferred -> $preferredLanguage
            available -> $availableTranslations
            organization -> $organizationLanguages
            locale to be used -> $languageToUse
            """.trimIndent(),
        )

        return languageToUse!!
    }
}
