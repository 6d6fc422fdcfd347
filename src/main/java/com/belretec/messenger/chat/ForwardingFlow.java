/*
 * Flow that passes every source value to a NonBlankFilterCollector wrapped around the downstream
 * collector. Any filtering is left to that wrapper.
 */
package com.belretec.messenger.chat;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class ForwardingFlow implements Flow {

    public final Flow source;

    public ForwardingFlow(Flow flow) {
        source = flow;
    }

    @Override
    public final Object collect(FlowCollector flowcollector, Continuation continuation) {
        Object obj = source.collect(new NonBlankFilterCollector(flowcollector), continuation);
        // COROUTINE_SUSPENDED from the source is returned unchanged; otherwise collect ends with
        // Unit.
        return obj != IntrinsicsKt.getCOROUTINE_SUSPENDED() ? Unit.INSTANCE : obj;
    }
}
