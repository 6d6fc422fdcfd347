package com.belretec.messenger.chat

/**
 * The kind of an attached file, by its content type (what the message event carries) and the
 * mime type a download is stored with; the attachment row shows PDFs with their own icon.
 */
enum class AttachmentKindHolder(val contentType: String, val mimeType: String) {
    PDF("application/pdf", "application/pdf"),
    UNKNOWN("", "*/*"),
}
