package com.belretec.messenger.form.without.conversation.data.entity

import com.belretec.messenger.chat.ValidationKind
import com.belretec.messenger.chat.ValidationRule
import com.squareup.moshi.JsonClass

/**
 * The limit is a Long with no range check; zero or negative values are accepted.
 */
@JsonClass(generateAdapter = true)
data class `ValidationDto$MaxTextSize` internal constructor(override val type: ValidationKind,
                                            val limit: Long) : ValidationRule(type) {
    /**
     * Prints the short name without the ValidationDto$ prefix, e.g. MaxTextSize(type=...,
     * limit=500).
     */
    override fun toString(): String = "MaxTextSize(type=$type, limit=$limit)"
}
