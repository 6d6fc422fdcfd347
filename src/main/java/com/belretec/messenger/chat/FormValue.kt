/*
 * Holds one form field's answer, as optional text plus attached files, compared by value.
 */
package com.belretec.messenger.chat

class FormValue(
    val type: FormFieldType?,
    val value: String? = null,
    val files: List<FormFile> = emptyList()
) {
    /**
     * Two values are equal only when they are of the same runtime class and their type, text and
     * file list all match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as FormValue
        if (type != other.type) return false
        if (value != other.value) return false
        if (files != other.files) return false
        return true
    }

    override fun hashCode(): Int {
        // A null part counts as 0, so equal values always hash equally.
        var result = type?.hashCode() ?: 0
        result = 31 * result + (value?.hashCode() ?: 0)
        result = 31 * result + files.hashCode()
        return result
    }
}
