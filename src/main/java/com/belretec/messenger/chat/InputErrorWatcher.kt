/*
 * Watches an answer field as the user types. Null or blank text turns on the layout's error with
 * viewModel.errorText and hides the send button, while any other text clears the error and shows
 * the button. The before and after callbacks do nothing.
 */
package com.belretec.messenger.chat

import android.text.Editable
import android.text.TextWatcher

class InputErrorWatcher(
    private val binding: InputBinding,
    private val viewModel: ChatInputItem
) : TextWatcher {

    override fun afterTextChanged(s: Editable?) = Unit

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val isInputEmpty = s.isNullOrBlank()
        binding.inputLayoutAnswer.isErrorEnabled = isInputEmpty
        binding.inputLayoutAnswer.error = if (isInputEmpty) viewModel.errorText else null
        binding.buttonSend.setVisible(!isInputEmpty)
    }
}
