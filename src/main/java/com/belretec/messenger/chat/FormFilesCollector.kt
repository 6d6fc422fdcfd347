/*
 * Looks up, or first creates and stores, the failed-upload shared flow for this event's form id,
 * then passes each emission to a FormFlowCollector for the fragment.
 */
package com.belretec.messenger.chat

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class FormFilesCollector(private val fragment: ContactUsFormFragment, private val event: FormRequested) {
    /**
     * Never returns normally, because collecting a shared flow suspends until its coroutine is
     * cancelled.
     */
    suspend fun collect() {
        val failedEvents = fragment.viewModel.formStore.failedUploads
        val form = event.form
        return if(failedEvents.containsKey(form.formId)){
            failedEvents.getValue(form.formId).asSharedFlow()
        } else {
                failedEvents[form.formId] = MutableSharedFlow()
                failedEvents.getValue(form.formId).asSharedFlow()
        }.collect(FormFlowCollector(fragment))
    }

}
