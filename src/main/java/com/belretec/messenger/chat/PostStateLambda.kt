/*
 * Builds a SubmitFormRequest from the captured FormResponse2 and posts it to the view model's
 * formSubmitRequest.
 */
package com.belretec.messenger.chat

import kotlinx.coroutines.CoroutineScope

class PostStateLambda(
    private val viewModel: ChatSearchViewModel,
    private val state: FormResponse2
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // The fields list and the responses map go into a new ArrayList and a new LinkedHashMap.
        // Changes to the request's collections then leave the source state untouched, and the map
        // keeps the responses in their order.
        viewModel.formSubmitRequest.postValue(
            SubmitFormRequest(
                state.formId,
                state.formVersion,
                state.responseId,
                state.replyToMessageId,
                state.labels,
                ArrayList(state.fields),
                LinkedHashMap<String, Any>(state.responses),
                state.preSubmit
            )
        )
    }
}
