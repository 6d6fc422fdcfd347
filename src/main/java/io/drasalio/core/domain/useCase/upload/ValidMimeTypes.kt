package io.drasalio.core.domain.useCase.upload

/**
 * The kinds of document that a user may attach (the file picker offers only these): PDF, text,
 * the office formats and images.
 */
fun getValidMimeTypes(): Array<String> = arrayOf(
    "application/pdf",
    "text/plain",
    "application/msword",
    "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
    "application/vnd.ms-excel",
    "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
    "application/vnd.ms-powerpoint",
    "application/vnd.openxmlformats-officedocument.presentationml.presentation",
    "image/*",
)
