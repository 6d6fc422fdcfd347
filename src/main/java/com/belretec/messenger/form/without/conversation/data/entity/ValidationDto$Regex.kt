package com.belretec.messenger.form.without.conversation.data.entity

import com.belretec.messenger.chat.ValidationKind
import com.belretec.messenger.chat.ValidationRule
import com.squareup.moshi.JsonClass

/**
 * The regex is kept as an unparsed string, so an invalid pattern only fails once something
 * compiles it.
 */
@JsonClass(generateAdapter = true)
data class `ValidationDto$Regex` internal constructor(override val type: ValidationKind,
                                      val regex: String) : ValidationRule(type) {
    /**
     * Prints the pattern verbatim, with the short name and without the ValidationDto$ prefix.
     */
    override fun toString(): String = "Regex(type=$type, regex=$regex)"
}
