/*
 * Wraps an upstream flow so that collection goes through a FilteringCollector built from the
 * downstream collector and the router state.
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
 * Flow that collects the upstream through a {@link FilteringCollector}.
 */
public final class FilteredFlow2 implements Flow {
    @NonNull
    public final Flow upstream;
    @NonNull
    public final BulletinBoardRouter state;

    public FilteredFlow2(@NonNull final Flow upstream, @NonNull final BulletinBoardRouter state) {
        this.upstream = upstream;
        this.state = state;
    }

    /**
     * Builds a fresh FilteringCollector on each collect call; if upstream collection suspends, the
     * suspension marker is returned so the caller resumes later, otherwise the call completes with
     * Unit.
     */
    @Override
    @Nullable
    public final Object collect(@NonNull final FlowCollector collector, @NonNull final Continuation $completion) {
        Flow $this$collect = this.upstream;
        Object object = $this$collect.collect(new FilteringCollector(collector, this.state), $completion);
        if (object == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return object;
        }
        return Unit.INSTANCE;
    }
}
