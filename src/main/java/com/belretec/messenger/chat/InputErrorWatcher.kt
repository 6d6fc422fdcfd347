package com.belretec.messenger.chat

import android.text.Editable
import android.text.TextWatcher

class InputErrorWatcher(
    private val binding: InputBinding,
    private val viewModel: StateAction
) : TextWatcher {

    override fun afterTextChanged(s: Editable?) = Unit

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    /**
     * Null, empty or whitespace-only input shows the error and hides the send button. Any other
     * text clears the error and shows the button again.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val isInputEmpty = s.isNullOrBlank()
        binding.inputLayout.isErrorEnabled = isInputEmpty
        binding.inputLayout.error = if (isInputEmpty) viewModel.lazyErrorText else null
        binding.buttonSend.visible = !isInputEmpty
    }
}
