/*
 * Takes each UiState2 a flow emits and sets it as the current value of the view model's ui state
 * holder, replacing the previous one.
 */
package com.belretec.messenger.chat;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

/**
 * Collector that publishes each emitted state to the view model.
 */
public final class StateCollector2 implements FlowCollector<UiState2> {
    @NonNull
    public final ConversationViewModel holder;

    public StateCollector2(@NonNull final ConversationViewModel holder) {
        this.holder = holder;
    }

    /**
     * Returns Unit directly and never suspends, so the upstream flow continues straight after the
     * value is set.
     */
    @Override
    @Nullable
    public final Object emit(UiState2 value, @NonNull final Continuation<? super Unit> $completion) {
        UiState2 it = value;
        this.holder.getUiState().setValue(it);
        return Unit.INSTANCE;
    }
}
