// Stand-in for ChatKit (com.github.stfalcon:chatkit): the message input, a text field with an
// attachment button and a send button. Send hands the text to the InputListener and clears the
// field when it answers true.
package com.stfalcon.chatkit.messages

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import com.stfalcon.chatkit.R

/**
 * The views are built in code, and send stays clickable with an empty field, whereas ChatKit's
 * MessageInput disables its send button while the text is empty.
 */
class MessageInput @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    fun interface InputListener {
        fun onSubmit(input: CharSequence?): Boolean
    }

    fun interface AttachmentsListener {
        fun onAddAttachments()
    }

    val attachmentButton: Button = Button(context).apply { id = R.id.attachmentButton; text = "+" }
    val inputEditText: EditText = EditText(context).apply { id = R.id.messageInput }
    val button: Button = Button(context).apply { id = R.id.messageSendButton; text = "Send" }

    private var inputListener: InputListener? = null
    private var attachmentsListener: AttachmentsListener? = null

    init {
        orientation = HORIZONTAL
        addView(attachmentButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(inputEditText, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(button, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        button.setOnClickListener {
            if (inputListener?.onSubmit(inputEditText.text) == true) inputEditText.setText("")
        }
        attachmentButton.setOnClickListener { attachmentsListener?.onAddAttachments() }
    }

    fun setInputListener(listener: InputListener?) {
        inputListener = listener
    }

    fun setAttachmentsListener(listener: AttachmentsListener?) {
        attachmentsListener = listener
    }
}
