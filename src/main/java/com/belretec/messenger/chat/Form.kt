package com.belretec.messenger.chat

/**
 * A form as FormBinder renders it: its texts, fields and pre-submit question, by form id and
 * version, for the message (or the form screen's instance) that it answers. Written from its callers
 * (FormBinder, FormSubmissionViewModel, the contact form); no file declares it.
 */
data class Form(
    val labels: Labels?,
    val fields: List<FormField>,
    val preSubmit: PreSubmit?,
    val formId: String,
    val formVersion: Int?,
    val messageId: String,
)
