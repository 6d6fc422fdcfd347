/*
 * A list item that shows a chat message asking for a typed answer, with an answer field and a send
 * button, and switches its layout according to the answer state it is given. setBinding fills the
 * fixed text, applies item.state through updateAnswerState and wires the send button. Later state
 * changes arrive through bindWithPayload, which rebuilds the binding and calls updateAnswerState
 * again. All view work goes through the nullable binding, so calls made while no binding is held
 * change nothing.
 */
package com.belretec.messenger.chat

import android.text.SpannableString
import android.text.TextWatcher
import android.view.View
import androidx.viewbinding.ViewBinding
import com.belretec.messenger.R
import java.util.UUID

class ChatInputItem(
    message: ChatInput,
    private val organizationName: String,
    private val responseSubmittedCallback: (ChatInputResponseSubmitted) -> Unit,
) : BindableItem<ChatInput>(message) {
    private val bindingFactory = ChatInputBinder
    override fun getBindingFactory() = bindingFactory
    override fun getLayoutId(): Int = R.layout.dixa_item_chat_input

    /**
     * Computed once, on first read; if the binding is null at that moment, null is cached and
     * stays for this item.
     */
    val errorText: SpannableString? by lazy { buildEmptyError() }

    override fun bindWithPayload(
        payload: Any,
        view: View,
    ) {
        // The binding is rebuilt from the given view before the payload is applied, so the state
        // update acts on that view's widgets; any payload other than a
        // RespondableMessageStateChange carrying a BaseEntity is ignored.
        binding = bindingFactory.invoke(view)
        if (payload is RespondableMessageStateChange) {
            val answer = payload.newState
            if (answer is BaseEntity) {
                updateAnswerState(answer)
            }
        }
    }

    private fun attachSendListener() {
        (binding as DixaItemChatInputBinding?)?.apply {
            // The binding is read again at click time rather than captured here, so a click acts
            // on whatever binding the item holds then; the keyboard is hidden even when that
            // binding is null.
            includeEditContent.buttonSend.setClickListener {
                (binding as DixaItemChatInputBinding?)?.apply {
                    val answerText = includeEditContent.editTextAnswer.text.toString().trim()
                    // Each submission gets a fresh random response id, so sending the same text
                    // twice produces two distinct submissions.
                    responseSubmittedCallback.invoke(
                        ChatInputResponseSubmitted(
                            responseId = UUID.randomUUID().toString(),
                            replyToMessageId = item.messageId,
                            answer = answerText,
                        ),
                    )

                    // Writes back the trimmed text, so sending "  hi  " leaves "hi" in the field.
                    includeEditContent.editTextAnswer.setText(answerText)
                }

                it.hideKeyboard()
            }
        }
    }

    private fun buildEmptyError(): SpannableString? =
        (binding as DixaItemChatInputBinding?)?.run {
            buildErrorIconText(R.string.dixa_input_empty_error, R.drawable.ic_dixa_error_message)
        }

    fun updateAnswerState(answerState: BaseEntity) {
        (binding as DixaItemChatInputBinding?)?.run {
            // Subtypes of BaseEntity not listed here fall through, and the views keep their
            // current state.
            when (answerState) {
                is EmptyCatalog -> {
                    includeEditContent.root.setVisible(false)
                    cardViewAnswerResult.setVisible(false)
                }

                is LockedState -> {
                    includeEditContent.root.setVisible(false)
                    cardViewAnswerResult.setVisible(true)
                    // Shows the item's label next to the locked answer carried by the state.
                    textViewResultLabel.text = item.label
                    textViewResultAnswer.text = answerState.answer
                }

                is Responded -> {
                    cardViewAnswerResult.setVisible(false)
                    includeEditContent.apply {
                        root.setVisible(true)
                        // While a response is in flight, the input stays visible but cannot be
                        // edited or sent.
                        setSending(isSending = true)
                        buttonSend.setButtonEnabled(false)
                    }
                }

                is ScrollToTop,
                is ScrollToBottom,
                -> {
                    cardViewAnswerResult.setVisible(false)

                    includeEditContent.apply {
                        root.setVisible(true)
                        buttonSend.setButtonEnabled(false)
                        setSending(isSending = false)
                        // A new watcher is added on each of these state updates, replacing the one
                        // an earlier update or bind left on this field.
                        (editTextAnswer.tag as? TextWatcher)?.let { editTextAnswer.removeTextChangedListener(it) }
                        val watcher = InputErrorWatcher(this, this@ChatInputItem)
                        editTextAnswer.addTextChangedListener(watcher)
                        editTextAnswer.tag = watcher
                    }
                }
            }
        }
    }

    /**
     * The send button is made visible in both modes; sending disables the field, shows the
     * progress view and empties the button label, while not sending restores the send string.
     */
    fun setSending(isSending: Boolean) {
        (binding as DixaItemChatInputBinding?)?.includeEditContent?.apply {
            buttonSend.setVisible(true)
            editTextAnswer.isEnabled = !isSending
            progressChatInput.setVisible(isSending)
            buttonSend.text = if (isSending) "" else root.context.getString(R.string.dixa_send)
        }
    }

    override fun setBinding(viewBinding: ViewBinding) {
        (viewBinding as DixaItemChatInputBinding).apply {
            textViewTimeStamp.hideImmediately()
            textViewMessage.setFormattedText(item.message, "text/html")
            imageViewSystemPhoto.apply {
                reset()
                setAgent(organizationName, null)
            }
            includeEditContent.textViewAnswerLabel.apply {
                text = item.label
                // The label is first set to item.label, then replaced by the required-label string
                // formatted with that same text.
                text = context.getString(R.string.dixa_required_label, text)
            }
            includeEditContent.editTextAnswer.hint = item.placeholder
            // The state is applied before the send listener is attached, so the layout matches
            // item.state from the first bind.
            updateAnswerState(item.state)
            attachSendListener()
        }
    }
}
