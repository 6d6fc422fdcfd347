package com.belretec.messenger.form.without.conversation.data.entity

import com.squareup.moshi.JsonClass

/**
 * One choice of a Select; both label and value must be non-null strings.
 */
@JsonClass(generateAdapter = true)
data class `FieldDto$Select$Option`(
    val label: String,
    val value: String
) {
    // Short type name, as for a class nested in Select
    override fun toString(): String = "Option(label=$label, value=$value)"
}
