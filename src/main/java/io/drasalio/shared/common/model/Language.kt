/*
 * Pairs a language code with the name shown for it.
 */
package io.drasalio.shared.common.model

data class Language(
    val code: String,
    val displayName: String
)
