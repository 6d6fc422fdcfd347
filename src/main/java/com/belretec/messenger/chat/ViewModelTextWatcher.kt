/*
 * Text watcher that reacts only in onTextChanged, where each change launches a new
 * SessionStartLambda coroutine in the host view model's scope. Typing therefore starts one
 * coroutine per change, and the before and after callbacks do nothing.
 */
package com.belretec.messenger.chat

import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class ViewModelTextWatcher(val host: ChatFragment) : TextWatcher {
    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

        val viewModel = host.viewModel

        viewModel.viewModelScope.launch(block = SessionStartLambda(viewModel))
    }

    override fun afterTextChanged(p0: Editable?) {}
}
