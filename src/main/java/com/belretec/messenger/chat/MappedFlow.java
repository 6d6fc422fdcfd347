/*
 * Flow that collects a TypedFlowWrapper through a FilteringFlowCollector. That collector is built
 * from the downstream collector and the TitledItem given at construction. The collector receives
 * every source value, and what reaches downstream is up to it.
 */
package com.belretec.messenger.chat;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class MappedFlow implements Flow {

    public final TypedFlowWrapper source;
    public final TitledItem mapper;

    public MappedFlow(TypedFlowWrapper typedflowwrapper, TitledItem titleditem) {
        source = typedflowwrapper;
        mapper = titleditem;
    }

    @Override
    public final Object collect(FlowCollector flowcollector, Continuation continuation) {
        Object obj = source.collect(new FilteringFlowCollector(flowcollector, mapper), continuation);
        // A suspended result is passed back as is; a finished one becomes Unit.
        return obj != IntrinsicsKt.getCOROUTINE_SUSPENDED() ? Unit.INSTANCE : obj;
    }
}
