package com.belretec.messenger.chat

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Arity 2 function reference bound to the view model; the signature string must match the target
 * method's JVM descriptor.
 */
class AttachmentButtonClickReference(receiver: ChatSearchViewModel) : FunctionReferenceImpl(
    2,
    receiver,
    ChatSearchViewModel::class.java,
    "onAttachmentItemButtonClicked",
    "onAttachmentItemButtonClicked(Ljava/lang/String;Lcom/belretec/entities/domain/MessageAttachment;)V",
    0
), Function2<String, MessageAttachment, Unit> {
    operator override fun invoke(p0: String, p1: MessageAttachment) {
        (receiver as ChatSearchViewModel).onAttachmentItemButtonClicked(p0, p1)
    }
}
