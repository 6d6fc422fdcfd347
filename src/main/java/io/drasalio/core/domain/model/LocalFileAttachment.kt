package io.drasalio.core.domain.model

import android.net.Uri
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A file picked on the device and copied to the cache at [filePath], not yet uploaded. */
@Parcelize
data class LocalFileAttachment(
    val fileName: String,
    val fileUri: Uri,
    val filePath: String,
) : Parcelable
