package com.belretec.messenger.form.without.conversation.data.entity

import com.belretec.messenger.chat.FieldDto
import com.belretec.messenger.chat.ValidationRule
import com.squareup.moshi.JsonClass

/**
 * Single-line text field; same shape and required keys as Email and TextArea.
 */
@JsonClass(generateAdapter = true)
data class `FieldDto$TextField`(
    val fieldId: String,
    val placeholder: String?,
    val label: String?,
    val validations: List<ValidationRule>
) : FieldDto() {
    // Short type name, as for a class nested in FieldDto
    override fun toString(): String =
        "TextField(fieldId=$fieldId, placeholder=$placeholder, label=$label, validations=$validations)"
}
