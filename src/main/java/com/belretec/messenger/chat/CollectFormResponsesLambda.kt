/*
 * Coroutine body that collects the failed uploads for the current message's form and hands each
 * one to a FormSubmissionCollector.
 */
package com.belretec.messenger.chat

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class CollectFormResponsesLambda(private val viewModel: FormSubmissionViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val formUploadManager = viewModel.formManager
        val formId = viewModel.message.formId
        // Reuses the flow already registered under this form id, or registers a new empty one so
        // that failures emitted later reach this collector.
        val failedUploadsSharedFlow = if (formUploadManager.failedUploads.containsKey(formId)) {
            formUploadManager.failedUploads.getValue(formId).asSharedFlow()
        } else {
            MutableSharedFlow<Pair<String, List<FormFile>>>().also {
                formUploadManager.failedUploads[formId] = it
            }.asSharedFlow()
        }
        // A shared flow never completes, so this suspends until the coroutine is cancelled.
        failedUploadsSharedFlow.collect(FormSubmissionCollector(viewModel))
    }
}
