/*
 * Fetches one form from the forms service and turns any exception it throws into a failed Result
 * instead of letting it escape.
 */
package com.belretec.messenger.chat

import com.belretec.messenger.form.without.conversation.data.entity.FormDto
import com.belretec.messenger.form.without.conversation.data.network.FormsService

class FormRepository(private val formsService: FormsService) {
    suspend fun fetchForm(formId: String, formVersion: String): Result<FormDto> {
        // The service takes the version before the id, the reverse of this method's parameter
        // order.
        return runCatching { formsService.getForm(formVersion, formId) }
    }
}
