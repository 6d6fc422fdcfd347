/*
 * Checks a form field's input against the field's validation rules and updates the input's error
 * display. validateField returns a Boolean, calling clear on success or selectIndex with an error
 * string otherwise. validateFile checks one file and returns an EmptyListItem when it passes,
 * which the required rule uses to count valid files.
 */
package com.belretec.messenger.chat

import androidx.annotation.StringRes
import com.belretec.messenger.R

object FormFieldValidator {

    fun validateField(input: ChatComposerView, field: FormField, touched: Boolean): Boolean {
        val value = input.value
        val items = input.items
        // Rules run only if there are any and either touched is false or the value is non-empty.
        // When touched is true and the value is null or empty, the field is hidden and counts as
        // valid.
        if (field.validations.isNotEmpty() && (!touched || !value.isNullOrEmpty())) {
            var valid = true
            // A failing rule overwrites errorId, so the last failure's message wins. A total-size
            // failure breaks out at once, which keeps its message.
            @StringRes var errorId = R.string.dixa_form_regex_error
            for (validation in field.validations) {
                when (validation) {
                    is RequiredValidation -> {
                        // Fails on blank text or on a file list without any valid file
                        if (value?.isBlank() == true || items?.map { validateFile(it, field) }?.filterIsInstance<EmptyListItem>()?.isEmpty() == true) {
                            valid = false
                            errorId = R.string.dixa_form_required_error
                        }
                    }
                    is RegexValidationRule -> {
                        // matches needs the whole value to fit the regex, and a null value always
                        // fails.
                        if ((value != null && validation.regex.matches(value)).not()) {
                            valid = false
                            errorId = R.string.dixa_form_regex_error
                        }
                    }
                    is MaxTotalFileSize -> {
                        // Null items count as 0 bytes. For example, files of 3 and 4 bytes with a
                        // limit of 6 total 7 and fail, while exactly 6 would pass.
                        val totalSize = items?.sumOf { it.size } ?: 0L
                        if (totalSize > validation.limit) {
                            valid = false
                            errorId = R.string.dixa_form_max_total_file_size_error
                            break
                        }
                    }
                }
            }
            return if (valid) {
                input.clear()
                true
            } else {
                input.selectIndex(errorId)
                false
            }
        } else {
            // Also reached when the field has no validations at all.
            input.hide()
            return true
        }
    }

    /**
     * Rules are checked in list order, and the first failing one decides which error is returned.
     * So when a file is both too big and the wrong type, the rule listed first supplies the
     * message.
     */
    fun validateFile(
        file: FormFile,
        field: FormField
    ): ListItem {
        for (validation in field.validations) {
            when (validation) {
                is MaxSingleFileSize -> {
                    if (file.size > validation.limit) {
                        return IndexedListItem(R.string.dixa_form_file_too_big_error)
                    }
                }
                is MimeTypes -> {
                    if (validation.validMimeTypes.isNotEmpty() && validation.validMimeTypes.none {
                            when {
                                it == "*" -> true
                                it.endsWith("/*") -> file.contentType.startsWith(
                                    it.substringBeforeLast(
                                        "/"
                                    )
                                )
                                else -> file.contentType == it
                            }
                        }
                    ) {

                        return IndexedListItem(R.string.dixa_form_invalid_file_type_error)
                    }
                }
            }
        }
        return EmptyListItem()
    }
}
