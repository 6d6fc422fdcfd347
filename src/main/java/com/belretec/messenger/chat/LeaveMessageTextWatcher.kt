/*
 * Re-evaluates the leave-message button after every text edit, enabling it only when the contact
 * form reports all fields filled; the other two callbacks do nothing.
 */
package com.belretec.messenger.chat

import android.text.Editable
import android.text.TextWatcher

class LeaveMessageTextWatcher(private val binding: DixaItemContactFormBinding, private val viewModel: ContactFormItem) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        binding.buttonLeaveMessage.setButtonEnabled(viewModel.allFieldsFilled())
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
}
