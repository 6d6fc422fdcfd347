/*
 * Picks a return help link for the app's current language, logs the choice, and hands the link to
 * the link opener, whose Result is returned.
 */
package io.drasalio.mypup.domain.usecase

import co.touchlab.kermit.Logger

import io.drasalio.core.resources.AppResources
import io.drasalio.core.utils.LinkOpener
import io.drasalio.shared.common.model.Result

internal class OpenReturnUrlUseCaseImpl(
    private val resources: AppResources,
    private val linkOpener: LinkOpener
) : OpenReturnUrlUseCase {

    override suspend fun invoke(): Result<Unit> {

        val currentLang = resources.currentLanguage

        val urls = mapOf(
            "nl" to "https://parcel-lockers.example/nl/faq/hoe-kan-ik-een-pakket-retourneren-verzenden/",
            "en" to "https://parcel-lockers.example/faq/how-can-i-return-dispatch-a-parcel/",
            "de" to "https://parcel-lockers.example/de/fragen-und-antworten/"
        )

        Logger.d { "Opening a return url for language: $currentLang" }

        // Any language other than nl, en or de falls back to the English link. The !! cannot fail
        // because the map always has an en entry.
        val url = urls[currentLang] ?: urls["en"]!!

        return linkOpener.open(url)
    }
}
