package com.belretec.messenger.form.without.conversation.data.entity

import com.belretec.messenger.chat.FieldDto
import com.belretec.messenger.chat.ValidationRule
import com.squareup.moshi.JsonClass

/**
 * Moshi JSON form of an email field; fieldId and validations must be present and non-null,
 * placeholder and label may be absent.
 */
@JsonClass(generateAdapter = true)
data class `FieldDto$Email`(
    val fieldId: String,
    val placeholder: String?,
    val label: String?,
    val validations: List<ValidationRule>
) : FieldDto() {
    // Short type name, as for a class nested in FieldDto
    override fun toString(): String =
        "Email(fieldId=$fieldId, placeholder=$placeholder, label=$label, validations=$validations)"
}
