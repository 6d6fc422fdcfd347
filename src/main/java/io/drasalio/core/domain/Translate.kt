package io.drasalio.core.domain

import android.os.Parcelable
import io.drasalio.core.domain.model.LocalizedText

/** A text in one language, as the API sends its translated fields. */
interface Translate : Parcelable {
    val language: String
    val text: String
}

/** A text in [language]. */
fun Translate(language: String, text: String): Translate = LocalizedText(language, text)
