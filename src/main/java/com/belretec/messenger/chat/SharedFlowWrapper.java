/*
 * Flow view of a MutableSharedFlow: each collection subscribes to the shared flow and passes every
 * value through a ListMappingCollector before the downstream collector sees it.
 */
package com.belretec.messenger.chat;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableSharedFlow;

public final class SharedFlowWrapper implements Flow {
    public final MutableSharedFlow sharedFlow;

    public SharedFlowWrapper(MutableSharedFlow mutableSharedFlow) {
        this.sharedFlow = mutableSharedFlow;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        // Collecting a SharedFlow never completes normally, so this call ends only by suspending,
        // cancellation or an exception.
        Object collect = sharedFlow.collect(new ListMappingCollector(flowCollector), continuation);
        return collect == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect : Unit.INSTANCE;
    }
}
