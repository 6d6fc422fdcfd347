/*
 * Wraps a ChatSearchViewModel as a two-argument function object. Invoke casts its arguments to
 * String and AnalyticsEvent2, then calls handlePermissionResult on the view model, passing the
 * view model itself as the first argument, and returns Unit.
 */
package com.belretec.messenger.chat

import kotlin.jvm.internal.FunctionReferenceImpl

class AttachmentButtonClickReference(receiver: ChatSearchViewModel) : FunctionReferenceImpl(
    2,
    receiver,
    ChatSearchViewModel::class.java,
    "onAttachmentItemButtonClicked",
    "onAttachmentItemButtonClicked(Ljava/lang/String;Lcom/belretec/entities/domain/MessageAttachment;)V",
    0
), Function2<Any?, Any?, Any?> {
    operator override fun invoke(p0: Any?, p1: Any?): Any? {
        (receiver as ChatSearchViewModel).let { it.handlePermissionResult(it, p0 as String, p1 as AnalyticsEvent2) }
        return Unit
    }
}
