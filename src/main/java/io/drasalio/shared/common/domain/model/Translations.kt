/*
 * Wraps per-language texts; an empty list resolves to an empty string.
 */
package io.drasalio.shared.common.domain.model

data class Translations(
    val translations: List<Translation>
)
