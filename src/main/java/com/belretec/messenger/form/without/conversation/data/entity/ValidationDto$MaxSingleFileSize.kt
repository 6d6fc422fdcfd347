package com.belretec.messenger.form.without.conversation.data.entity

import com.belretec.messenger.chat.ValidationKind
import com.belretec.messenger.chat.ValidationRule
import com.squareup.moshi.JsonClass

/**
 * The limit is a Long with no range check; negative values are accepted as read.
 */
@JsonClass(generateAdapter = true)
data class `ValidationDto$MaxSingleFileSize` internal constructor(override val type: ValidationKind,
                                                  val limit: Long) : ValidationRule(type) {
    /**
     * Prints the short name without the ValidationDto$ prefix, e.g. MaxSingleFileSize(type=...,
     * limit=1024).
     */
    override fun toString(): String = "MaxSingleFileSize(type=$type, limit=$limit)"
}
