package com.belretec.messenger.form.without.conversation.data.entity

import com.belretec.messenger.chat.ValidationKind
import com.belretec.messenger.chat.ValidationRule
import com.squareup.moshi.JsonClass

sealed class ValidationDto {
    /**
     * A field that may not be left empty; the rule carries nothing but its kind.
     */
    @JsonClass(generateAdapter = true)
    data class Required internal constructor(val type: ValidationKind) : ValidationRule(type)

    /**
     * The regex is kept as an unparsed string, so an invalid pattern only fails once something
     * compiles it.
     */
    @JsonClass(generateAdapter = true)
    data class Regex internal constructor(val type: ValidationKind,
                                          val regex: String) : ValidationRule(type) {
        /**
         * Prints the pattern verbatim, with the short name and without the ValidationDto$ prefix.
         */
        override fun toString(): String = "Regex(type=$type, regex=$regex)"
    }

    /**
     * validMimeTypes holds raw strings; no format check is made, and an empty list is allowed.
     */
    @JsonClass(generateAdapter = true)
    data class MimeTypes internal constructor(val type: ValidationKind,
                                              val validMimeTypes: List<String>) : ValidationRule(type) {
        /**
         * Prints the short name, e.g. MimeTypes(type=..., validMimeTypes=[image/png]).
         */
        override fun toString(): String = "MimeTypes(type=$type, validMimeTypes=$validMimeTypes)"
    }

    /**
     * The limit is a Long with no range check; negative values are accepted as read.
     */
    @JsonClass(generateAdapter = true)
    data class MaxSingleFileSize internal constructor(val type: ValidationKind,
                                                      val limit: Long) : ValidationRule(type) {
        /**
         * Prints the short name without the ValidationDto$ prefix, e.g. MaxSingleFileSize(type=...,
         * limit=1024).
         */
        override fun toString(): String = "MaxSingleFileSize(type=$type, limit=$limit)"
    }

    /**
     * The limit is a Long with no range check; zero or negative values are accepted.
     */
    @JsonClass(generateAdapter = true)
    data class MaxTextSize internal constructor(val type: ValidationKind,
                                                val limit: Long) : ValidationRule(type) {
        /**
         * Prints the short name without the ValidationDto$ prefix, e.g. MaxTextSize(type=...,
         * limit=500).
         */
        override fun toString(): String = "MaxTextSize(type=$type, limit=$limit)"
    }

    /**
     * The limit is a Long with no range check; negative values are accepted as read.
     */
    @JsonClass(generateAdapter = true)
    data class MaxTotalFilesSize internal constructor(val type: ValidationKind,
                                                      val limit: Long) : ValidationRule(type) {
        /**
         * Prints the short name without the ValidationDto$ prefix, e.g. MaxTotalFilesSize(type=...,
         * limit=2048).
         */
        override fun toString(): String = "MaxTotalFilesSize(type=$type, limit=$limit)"
    }
}
