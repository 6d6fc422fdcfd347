/*
 * Watches text edits for a FormTextFieldView and, on every change, invokes the view's
 * actionListener if one is set; the before and after hooks do nothing.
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
public final class CommentTextWatcher implements TextWatcher {
    @NonNull
    public final FormTextFieldView owner;

    public CommentTextWatcher(@NonNull final FormTextFieldView owner) {
        this.owner = owner;
    }

    /**
     * Reads actionListener afresh on each change, so a listener set or cleared after this watcher
     * is attached takes effect at once; a null listener makes the change a no-op.
     */
    @Override
    public final void onTextChanged(@NonNull final CharSequence charSequence, final int start,
                                    final int before, final int count) {
        Function0 callback = this.owner.actionListener;
        if (callback != null) {
            callback.invoke();
        }
    }

    @Override
    public final void afterTextChanged(@Nullable final Editable editable) {
    }

    @Override
    public final void beforeTextChanged(@NonNull final CharSequence charSequence, final int start,
                                        final int before, final int count) {
    }
}
