/*
 * Immutable snapshot pairing a form file with its disabled flag and its validation result.
 */
package com.belretec.messenger.chat

data class FileState(val file: FormFile, val disabled: Boolean, val validationResult: ListItem)
