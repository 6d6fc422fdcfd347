/*
 * Turns each edit of a text field into a value sent to a coroutine producer; only onTextChanged
 * emits, passing along the changed text.
 */
package com.belretec.messenger.chat;

import android.text.Editable;
import android.text.TextWatcher;

import kotlinx.coroutines.channels.ProducerScope;

public final class TextChangeWatcher implements TextWatcher {

    public final ProducerScope scope;

    public TextChangeWatcher(ProducerScope producerScope) {
        scope = producerScope;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // offer never suspends, so the UI callback never blocks; a value the channel cannot take
        // right away is not sent.
        scope.offer(charSequence);
    }
}
