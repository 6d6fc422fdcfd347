/*
 * Immutable value for a file entry: name, content type, byte size, an optional document Uri,
 * checksum and url, and an upload state that defaults to Uploading. Equality compares every field,
 * and hashCode and toString also cover an error message that is always null.
 */
package com.belretec.messenger.chat

import android.net.Uri

class FormFile constructor(
    val name: String,
    val contentType: String,
    val size: Long,
    val documentUri: Uri? = null,
    val checksum: String? = null,
    val url: String? = null,
    val status: UploadState = UploadState.Uploading
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing javaClass means a subclass instance never equals a FormFile.
        if (javaClass != other?.javaClass) return false

        other as FormFile

        if (name != other.name) return false
        if (contentType != other.contentType) return false
        if (size != other.size) return false
        if (documentUri != other.documentUri) return false
        if (checksum != other.checksum) return false
        if (url != other.url) return false
        if (status != other.status) return false

        return true
    }

    override fun hashCode(): Int {
        // Each field is folded in as 31 * result + field, with 0 for a null field, in the same
        // order that equals checks them.
        var result = name.hashCode()
        result = 31 * result + contentType.hashCode()
        result = 31 * result + size.hashCode()
        result = 31 * result + (documentUri?.hashCode() ?: 0)
        result = 31 * result + (checksum?.hashCode() ?: 0)
        result = 31 * result + (url?.hashCode() ?: 0)
        // The error message is always null and contributes 0
        result = 31 * result
        result = 31 * result + status.hashCode()
        return result
    }

    override fun toString(): String =
        "FormFile(name=$name, contentType=$contentType, size=$size, documentUri=$documentUri, checksum=$checksum, " +
            "url=$url, errorMessage=null, status=$status)"
}
