/*
 * Exposes a mutable shared flow as a plain Flow whose collectors receive values through an
 * OpenConversationsCollector wrapped around them.
 */
package com.belretec.messenger.chat;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableSharedFlow;

/**
 * Flow that collects a shared flow through an {@link OpenConversationsCollector}.
 */
public final class SharedFlowAdapter implements Flow {
    public final MutableSharedFlow sharedFlow;

    public SharedFlowAdapter(final MutableSharedFlow sharedFlow) {
        this.sharedFlow = sharedFlow;
    }

    /**
     * Each call wraps the given collector anew; a suspended collection returns the suspension
     * marker for the caller to resume, and a completed one returns Unit.
     */
    @Override
    @Nullable
    public final Object collect(final @NonNull FlowCollector collector, @NonNull final Continuation $completion) {
        Flow $this$collect = this.sharedFlow;
        Object object = $this$collect.collect(new OpenConversationsCollector(collector), $completion);
        if (object == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return object;
        }
        return Unit.INSTANCE;
    }
}
