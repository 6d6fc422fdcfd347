package com.belretec.messenger.chat

import android.text.TextWatcher
import androidx.appcompat.widget.AppCompatEditText
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

/**
 * Sends each text change of the search field into the channel and unregisters the watcher when the
 * channel closes. The watcher sends the field's text as it is given (a CharSequence).
 */
internal suspend fun ProducerScope<CharSequence?>.collectSearchInput(fragment: KnowledgeBaseSearchFragment) {
    val editText: AppCompatEditText = fragment.binding.toolbar.editTextSearch
    val textWatcher: TextWatcher = SearchTextWatcher2(this)
    editText.addTextChangedListener(textWatcher)
    awaitClose { editText.removeTextChangedListener(textWatcher) }
}
