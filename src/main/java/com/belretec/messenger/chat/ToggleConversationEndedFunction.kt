/*
 * Binds a ChatFragment as a one-argument function that, given a flag, shows the ended-conversation
 * card only when the flag is false, the conversation stage is CLOSED and no contact form is the
 * last message.
 */
package com.belretec.messenger.chat

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

class ToggleConversationEndedFunction(receiver: ChatFragment) :
    FunctionReferenceImpl(
        1,
        receiver,
        ChatFragment::class.java,
        "toggleConversationEndedVisibility",
        "toggleConversationEndedVisibility(Z)V",
        0
    ),
    Function1<Boolean, Any?> {
    override fun invoke(p1: Boolean) {
        val receiver = this.receiver as ChatFragment
        val currentState = receiver.viewModel.contentLiveData.value
        // Any other current value, including null, leaves the card's visibility unchanged.
        if (currentState is ConversationContent) {
            val isConversationEnded = currentState.stage == SocketState.CLOSED
            val isContactFormVisible =
                currentState.lastMessage is ContactForm ||
                    (currentState.lastMessage is FormMessage && currentState.lastMessage.formType == ContactFormType.CONTACT_FORM)
            // For example, false with a CLOSED stage and a plain last message shows the card,
            // while true hides it.
            receiver.binding.cardViewEndedConversationContainer.setVisible(!p1 && isConversationEnded && !isContactFormVisible)
        }
    }
}
