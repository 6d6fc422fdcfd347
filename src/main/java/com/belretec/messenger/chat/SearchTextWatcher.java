/*
 * Watches text edits for a TextAreaFormField and, on every change, invokes the field's onAction
 * callback if one is set; the before and after hooks do nothing.
 */
package com.belretec.messenger.chat;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.jvm.functions.Function0;

/**
 * Text watcher that runs the field's callback whenever its text changes.
 */
public final class SearchTextWatcher implements TextWatcher {
    @NonNull
    public final TextAreaFormField input;

    public SearchTextWatcher(@NonNull final TextAreaFormField input) {
        this.input = input;
    }

    /**
     * Reads onAction afresh on each change, so a callback set or cleared after this watcher is
     * attached takes effect at once; a null callback makes the change a no-op.
     */
    @Override
    public final void onTextChanged(@NonNull final CharSequence charSequence, final int start,
                                    final int before, final int count) {
        Function0 callback = this.input.onAction;
        if (callback != null) {
            callback.invoke();
        }
    }

    @Override
    public final void afterTextChanged(@Nullable final Editable editable) {
    }

    @Override
    public final void beforeTextChanged(final @NonNull CharSequence charSequence,
                                        final int start, final int before, final int count) {
    }
}
