/*
 * Flow decorator: each collection runs upstream through a StringMappingCollector wrapping the
 * downstream collector, so every value is handled by it first.
 */
package com.belretec.messenger.chat;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class StringMappingFlow implements Flow {

    public final Flow upstream;

    public StringMappingFlow(Flow upstream) {
        this.upstream = upstream;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        Object collect = upstream.collect(new StringMappingCollector(flowCollector), continuation);
        // Forwards the suspension marker unchanged, otherwise completes with Unit.
        return collect == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect : Unit.INSTANCE;
    }
}
