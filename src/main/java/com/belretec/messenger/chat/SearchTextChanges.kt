/*
 * Turns text edits in the search field into values sent to a producer scope. A TextChangeWatcher
 * bound to the scope is registered on the search EditText. invoke then suspends until the producer
 * is closed or cancelled, and afterwards removes that same watcher instance.
 */
package com.belretec.messenger.chat

import android.text.TextWatcher
import androidx.appcompat.widget.AppCompatEditText
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

class SearchTextChanges(private val host: SearchFragment) {
    suspend fun invoke(scope: ProducerScope<CharSequence?>) {
        val editText = host.binding.searchLayout.editTextSearch
        val watcher = TextChangeWatcher(scope)
        editText.addTextChangedListener(watcher)
        // awaitClose keeps the producer open while it is collected, and its block runs on close so
        // the watcher does not outlive the flow.
        scope.awaitClose {
            removeWatcher(editText, watcher)
        }
    }

    private fun removeWatcher(text: AppCompatEditText, watcher: TextWatcher?) {
        text.removeTextChangedListener(watcher)
    }
}
