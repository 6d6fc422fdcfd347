/*
 * Re-checks the contact form after every edit, showing the leave-message button only when all
 * fields are filled and removing any email error.
 */
package com.belretec.messenger.chat

import android.text.Editable
import android.text.TextWatcher

class ErrorResettingTextWatcher(
    private val binding: DixaItemContactFormBinding,
    private val fragment: ContactFormItem
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    /**
     * Runs after each change to the watched text, so an error vanishes as soon as the user types.
     */
    override fun afterTextChanged(s: Editable?) {
        binding.buttonLeaveMessage.setVisible(fragment.allFieldsFilled())
        binding.inputLayoutYourEmail.error = null
        // Also turns error display off, not just the message.
        binding.inputLayoutYourEmail.isErrorEnabled = false
    }
}
