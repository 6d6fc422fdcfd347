/*
 * Shows or hides the expand/collapse button from the message field's current state after each
 * edit.
 */
package com.belretec.messenger.chat

import android.text.Editable
import android.text.TextWatcher
import androidx.core.view.isVisible

class ExpandCollapseTextWatcher constructor(
    private val binding: ChatBinding
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        when {
            // The branches are checked in order and there is no else, so when none matches the
            // button keeps its visibility. For example, a 4-line message shows the button even
            // while the focus divider is visible.
            binding.editTextSendANewMessage.lineCount > 3 -> binding.imageButtonExpandAndCollapseChat.isVisible = true
            binding.viewHasFocusDivider.isVisible -> binding.imageButtonExpandAndCollapseChat.isVisible = false
            binding.agentHeader.motionLayout.isVisible -> binding.imageButtonExpandAndCollapseChat.isVisible = false
        }
    }
}
