/*
 * Flow view of a MutableStateFlow that routes every state through a KnownStateFilter wrapped
 * around the downstream collector.
 */
package com.belretec.messenger.chat;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class StateFlowWrapper implements Flow {

    public final MutableStateFlow flow;

    public StateFlowWrapper(MutableStateFlow mutablestateflow) {
        flow = mutablestateflow;
    }

    @Override
    public final Object collect(FlowCollector flowcollector, Continuation continuation) {
        // A StateFlow's collect never completes normally, so this call keeps suspending until the
        // collecting coroutine is cancelled.
        Object obj = flow.collect(new KnownStateFilter(flowcollector), continuation);
        return obj != IntrinsicsKt.getCOROUTINE_SUSPENDED() ? Unit.INSTANCE : obj;
    }
}
