package io.drasalio.core.domain.model

import android.os.Parcelable
import io.drasalio.core.domain.Translate
import kotlinx.parcelize.Parcelize

/** A text in one language. */
@Parcelize
data class LocalizedText(
    override val language: String,
    override val text: String,
) : Translate
