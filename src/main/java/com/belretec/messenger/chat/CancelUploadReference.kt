/*
 * Acts as a callable reference to FormViewModel.cancelFormFileUpload. It cancels the job stored
 * under a file token in the view model's fieldErrors map and then drops that entry.
 */
package com.belretec.messenger.chat

import kotlin.jvm.internal.FunctionReferenceImpl

class CancelUploadReference(viewModel: FormViewModel) : FunctionReferenceImpl(
        1,
        viewModel,
        FormViewModel::class.java,
        "cancelFormFileUpload",
        "cancelFormFileUpload(Ljava/lang/String;)V",
        0
), Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        val fileToken = p1 as String
        val viewModel = receiver as FormViewModel
        // Unknown tokens are ignored, and because remove also drops the entry, a second call with
        // the same token does nothing.
        if (viewModel.fieldErrors.containsKey(fileToken)) {
            viewModel.fieldErrors.remove(fileToken)?.cancel(ScopeCancellationException())
        }
        return Unit
    }
}
