package com.belretec.messenger.form.without.conversation.data.entity

import com.belretec.messenger.chat.BaseEvent
import com.belretec.messenger.chat.ValidationRule
import com.squareup.moshi.JsonClass

sealed class FieldDto : BaseEvent() {
    /**
     * Moshi JSON form of an email field; fieldId and validations must be present and non-null,
     * placeholder and label may be absent.
     */
    @JsonClass(generateAdapter = true)
    data class Email(
        val fieldId: String,
        val placeholder: String?,
        val label: String?,
        val validations: List<ValidationRule>
    ) : FieldDto() {
        // Short type name, as for a class nested in FieldDto
        override fun toString(): String =
            "Email(fieldId=$fieldId, placeholder=$placeholder, label=$label, validations=$validations)"
    }

    /**
     * File-upload field; only fieldId and validations are required, every text shown to the user may
     * be null or missing.
     */
    @JsonClass(generateAdapter = true)
    data class Files(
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

    /**
     * Dropdown field; options is required like fieldId and validations, though an empty list still
     * parses.
     */
    @JsonClass(generateAdapter = true)
    data class Select(
        val fieldId: String,
        val placeholder: String?,
        val label: String?,
        val validations: List<ValidationRule>,
        val options: List<Option>
    ) : FieldDto() {
        // Short type name, as for a class nested in FieldDto
        override fun toString(): String =
            "Select(fieldId=$fieldId, placeholder=$placeholder, label=$label, validations=$validations, options=$options)"

        /**
         * One choice of a Select; both label and value must be non-null strings.
         */
        @JsonClass(generateAdapter = true)
        data class Option(
            val label: String,
            val value: String
        ) {
            // Short type name, as for a class nested in Select
            override fun toString(): String = "Option(label=$label, value=$value)"
        }
    }

    /**
     * Multi-line text field; same shape and required keys as Email, told apart only by its class.
     */
    @JsonClass(generateAdapter = true)
    data class TextArea(
        val fieldId: String,
        val placeholder: String?,
        val label: String?,
        val validations: List<ValidationRule>
    ) : FieldDto() {
        // Short type name, as for a class nested in FieldDto
        override fun toString(): String =
            "TextArea(fieldId=$fieldId, placeholder=$placeholder, label=$label, validations=$validations)"
    }

    /**
     * Single-line text field; same shape and required keys as Email and TextArea.
     */
    @JsonClass(generateAdapter = true)
    data class TextField(
        val fieldId: String,
        val placeholder: String?,
        val label: String?,
        val validations: List<ValidationRule>
    ) : FieldDto() {
        // Short type name, as for a class nested in FieldDto
        override fun toString(): String =
            "TextField(fieldId=$fieldId, placeholder=$placeholder, label=$label, validations=$validations)"
    }
}
