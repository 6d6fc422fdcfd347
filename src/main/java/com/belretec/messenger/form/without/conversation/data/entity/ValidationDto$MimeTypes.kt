package com.belretec.messenger.form.without.conversation.data.entity

import com.belretec.messenger.chat.ValidationKind
import com.belretec.messenger.chat.ValidationRule
import com.squareup.moshi.JsonClass

/**
 * validMimeTypes holds raw strings; no format check is made, and an empty list is allowed.
 */
@JsonClass(generateAdapter = true)
data class `ValidationDto$MimeTypes` internal constructor(override val type: ValidationKind,
                                          val validMimeTypes: List<String>) : ValidationRule(type) {
    /**
     * Prints the short name, e.g. MimeTypes(type=..., validMimeTypes=[image/png]).
     */
    override fun toString(): String = "MimeTypes(type=$type, validMimeTypes=$validMimeTypes)"
}
