package com.belretec.messenger.chat

/**
 * The rule that a form field failed, by the wire value of its validation type (the values of
 * [ValidationRule2]); a type the app does not know is [UNKNOWN].
 */
enum class FormValidationType(val type: String) {
    REQUIRED("required"),
    REGEX("regex"),
    MAX_SINGLE_FILE_SIZE("max-single-file-size"),
    MAX_TOTAL_FILES_SIZE("max-total-files-size"),
    MAX_TEXT_SIZE("max-text-size"),
    MIME_TYPES("mime-types"),
    UNKNOWN(""),
}
