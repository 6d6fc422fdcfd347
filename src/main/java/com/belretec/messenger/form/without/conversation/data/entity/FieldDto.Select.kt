package com.belretec.messenger.form.without.conversation.data.entity

import com.belretec.messenger.chat.FieldDto
import com.belretec.messenger.chat.ValidationRule
import com.squareup.moshi.JsonClass

/**
 * Dropdown field; options is required like fieldId and validations, though an empty list still
 * parses.
 */
@JsonClass(generateAdapter = true)
data class `FieldDto$Select`(
    val fieldId: String,
    val placeholder: String?,
    val label: String?,
    val validations: List<ValidationRule>,
    val options: List<`FieldDto$Select$Option`>
) : FieldDto() {
    // Short type name, as for a class nested in FieldDto
    override fun toString(): String =
        "Select(fieldId=$fieldId, placeholder=$placeholder, label=$label, validations=$validations, options=$options)"
}
