/*
 * Every text change in a ChatFragment input launches a SessionStartLambda in the fragment's view
 * model scope, while the before and after callbacks do nothing.
 */
package com.belretec.messenger.chat

import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class ViewModelTextWatcher(val host: ChatFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        val viewModel = host.viewModel

        viewModel.viewModelScope.launch(block = SessionStartLambda(viewModel))
    }

    override fun afterTextChanged(s: Editable?) {}
}
