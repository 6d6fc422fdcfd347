package io.drasalio.core.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A file attached on the server, as a comment or ticket shows it. */
@Parcelize
data class FileAttachment(
    val id: String,
    val url: String,
    val name: String,
    val extension: String,
) : Parcelable
