/*
 * Re-checks the contact form on each edit and sets the leave-message button's enabled state.
 */
package com.belretec.messenger.chat

import android.text.Editable
import android.text.TextWatcher

class LeaveMessageTextWatcher2 constructor(
    private val binding: DixaItemContactFormBinding,
    private val viewModel: ContactFormItem
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        // allFieldsFilled is evaluated on the view model after every change. The button tracks the
        // whole form, not only the field this watcher is attached to.
        binding.buttonLeaveMessage.setButtonEnabled(viewModel.allFieldsFilled())
    }
}
