/*
 * Pushes the field's current text into a producer channel on each change, and leaves the before
 * and after callbacks empty.
 */
package com.belretec.messenger.chat;

import android.text.Editable;
import android.text.TextWatcher;

import kotlinx.coroutines.channels.ProducerScope;

public final class SearchTextWatcher2 implements TextWatcher {
  public final ProducerScope scope;

  public SearchTextWatcher2(ProducerScope producerScope) {
    this.scope = producerScope;
  }

  @Override
  public final void afterTextChanged(Editable editable) {}

  @Override
  public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {}

  @Override
  public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    // offer sends without suspending, as a plain callback requires, and its boolean result is
    // ignored.
    this.scope
        .offer(charSequence);
  }
}
