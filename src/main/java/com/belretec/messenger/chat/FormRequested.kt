/*
 * Scroll request carrying a requested form plus its responses in insertion order.
 */
package com.belretec.messenger.chat

import com.belretec.messenger.form.without.conversation.data.entity.FormDto

data class FormRequested(
    val form: FormDto,
    val formResponses: LinkedHashMap<String, Any?>,
) : ScrollRequestBase()
