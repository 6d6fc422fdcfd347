/*
 * Wraps a source flow so that every collection passes values through a WrappingCollector around
 * the downstream collector.
 */
package com.belretec.messenger.chat;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Flow that collects the source through a {@link WrappingCollector}.
 */
public final class WrappedFlow implements Flow {
    @NonNull
    public final Flow source;

    public WrappedFlow(@NonNull final Flow source) {
        this.source = source;
    }

    /**
     * Builds a new WrappingCollector on each call; if the source suspends, the suspension marker
     * is passed back for the caller to resume, otherwise the call returns Unit.
     */
    @Override
    @Nullable
    public final Object collect(@NonNull final FlowCollector collector, @NonNull final Continuation $completion) {
        Flow $this$collect = this.source;
        Object object = $this$collect.collect(new WrappingCollector(collector), $completion);
        if (object == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return object;
        }
        return Unit.INSTANCE;
    }
}
