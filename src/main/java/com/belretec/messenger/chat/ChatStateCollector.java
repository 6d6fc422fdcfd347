/*
 * Receives each FormAction from a flow and stores it as the current value of the router's
 * pendingActions, so that holder keeps the most recent action emitted.
 */
package com.belretec.messenger.chat;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

/**
 * Collector that publishes each emitted action to the view model.
 */
public final class ChatStateCollector implements FlowCollector<FormAction> {
    @NonNull
    public final BulletinBoardRouter viewModel;

    public ChatStateCollector(@NonNull final BulletinBoardRouter viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * Completes at once with Unit and never suspends, so the upstream flow moves on right after
     * the value is set.
     */
    @Override
    @Nullable
    public final Object emit(FormAction value, @NonNull final Continuation<? super Unit> $completion) {
        FormAction it = value;
        this.viewModel.pendingActions.setValue(it);
        return Unit.INSTANCE;
    }
}
