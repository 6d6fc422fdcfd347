/*
 * Flow that collects its source through a VerificationResultFilter wrapped around the downstream
 * collector. Which values pass is decided by that filter.
 */
package com.belretec.messenger.chat;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class ThrottledFlow implements Flow {

    public final Flow source;

    public ThrottledFlow(Flow flow) {
        source = flow;
    }

    @Override
    public final Object collect(FlowCollector flowcollector, Continuation continuation) {
        Object obj = source.collect(new VerificationResultFilter(flowcollector), continuation);
        // Suspension passes through; a finished collect yields Unit.
        return obj != IntrinsicsKt.getCOROUTINE_SUSPENDED() ? Unit.INSTANCE : obj;
    }
}
