/*
 * Wraps a two-argument function reference, described as
 * ChatSearchViewModel.onAttachmentItemButtonClicked, as a Function2 that click callbacks can call.
 */
package com.belretec.messenger.chat

import kotlin.jvm.internal.FunctionReferenceImpl

class AttachmentItemClickAdapter(viewModel: ChatSearchViewModel) : FunctionReferenceImpl(
    2,
    viewModel,
    ChatSearchViewModel::class.java,
    "onAttachmentItemButtonClicked",
    "onAttachmentItemButtonClicked(Ljava/lang/String;Lcom/belretec/entities/domain/MessageAttachment;)V",
    0
), Function2<Any?, Any?, Any?> {

    /**
     * Casts the receiver, id and attachment, so other types throw ClassCastException. It then
     * calls handlePermissionResult with the view model itself as the first argument and returns
     * Unit.
     */
    override fun invoke(id: Any?, attachment: Any?): Any? {
        (receiver as ChatSearchViewModel).let { it.handlePermissionResult(it, id as String, attachment as AnalyticsEvent2) }
        return Unit
    }
}
