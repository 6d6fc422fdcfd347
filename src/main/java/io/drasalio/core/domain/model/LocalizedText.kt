package io.drasalio.core.domain.model

/** A text in one language. */
data class LocalizedText(
    val language: String,
    val text: String,
)
