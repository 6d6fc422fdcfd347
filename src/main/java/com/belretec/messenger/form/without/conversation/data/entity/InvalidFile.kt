/*
 * Sealed, property-less FormFieldError subtype marked for Moshi's adapter lookup, which resolves
 * to InvalidFileJsonAdapter.
 */
package com.belretec.messenger.form.without.conversation.data.entity

import com.belretec.messenger.chat.FormFieldError
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
sealed class InvalidFile : FormFieldError()
