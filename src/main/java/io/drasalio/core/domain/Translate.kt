package io.drasalio.core.domain

/** A text in one language, as the API sends its translated fields. */
interface Translate {
    val language: String
    val text: String
}
