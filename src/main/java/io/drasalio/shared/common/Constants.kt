/*
 * Holds app-wide fixed values: the language codes the app offers and the location of a help page.
 */
package io.drasalio.shared.common

data object Constants {
    /**
     * These are lowercase two-letter codes in a fixed order, with en first.
     */
    val supportedLanguages = arrayOf(
        "en",
        "cs",
        "sk",
        "ar",
        "da",
        "de",
        "nl",
        "hr",
        "no",
        "et",
        "hu",
        "es",
        "pl",
        "ro",
        "sr",
        "sv",
        "fr",
        "ru",
        "kk"
    )
    const val BRINGME_HELP_URL =
        "https://helpdesk.example/servicedesk/customer/portal/5/topic/91812a15-5be5-41b5-9d74-87221c798c5e/article/823459842"
}
