package com.belretec.messenger.chat

import android.text.Editable
import android.text.TextWatcher

class LeaveMessageTextWatcher(private val binding: LeaveMessageBinding, private val viewModel: LeaveMessageViewModel) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        // The button state is recomputed after every edit, so it always reflects current form
        // validity.
        binding.buttonLeaveMessage.setButtonEnabled(viewModel.isFormValid())
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
}
