/*
 * Wraps a source flow so that every collection passes values through a TransformingCollector
 * wrapped around the downstream collector.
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
 * Flow that collects the source through a {@link TransformingCollector}.
 */
public final class TransformedFlow implements Flow {
    @NonNull
    public final Flow source;

    public TransformedFlow(@NonNull final Flow source) {
        this.source = source;
    }

    /**
     * Builds a new TransformingCollector on each call; if the source suspends, the suspension
     * marker is passed back so the caller resumes later, otherwise the call returns Unit.
     */
    @Override
    @Nullable
    public final Object collect(final @NonNull FlowCollector collector, @NonNull final Continuation $completion) {
        Flow $this$collect = this.source;
        Object object = $this$collect.collect(new TransformingCollector(collector), $completion);
        if (object == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return object;
        }
        return Unit.INSTANCE;
    }
}
