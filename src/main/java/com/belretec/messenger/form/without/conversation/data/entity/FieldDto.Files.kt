package com.belretec.messenger.form.without.conversation.data.entity

import com.belretec.messenger.chat.FieldDto
import com.belretec.messenger.chat.ValidationRule
import com.squareup.moshi.JsonClass

/**
 * File-upload field; only fieldId and validations are required, every text shown to the user may
 * be null or missing.
 */
@JsonClass(generateAdapter = true)
data class `FieldDto$Files`(
    val fieldId: String,
    val placeholder: String?,
    val label: String?,
    val validations: List<ValidationRule>,
    val description: String?,
    val uploadFailedWarning: String?,
    val addFileLabel: String?
) : FieldDto() {
    // Short type name, as for a class nested in FieldDto
    override fun toString(): String =
        "Files(fieldId=$fieldId, placeholder=$placeholder, label=$label, validations=$validations, description=" +
            "$description, uploadFailedWarning=$uploadFailedWarning, addFileLabel=$addFileLabel)"
}
