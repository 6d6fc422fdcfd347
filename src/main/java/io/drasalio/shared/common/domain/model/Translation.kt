/*
 * Holds one text in one language; lists of these are resolved against the current locale.
 */
package io.drasalio.shared.common.domain.model

data class Translation(
    val language: String,
    val text: String
)
