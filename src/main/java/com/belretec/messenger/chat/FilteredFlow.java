/*
 * Flow decorator: each collection runs source with a FilteredFlowCollector wrapping the downstream
 * collector and items, so that collector decides what reaches the caller.
 */
package com.belretec.messenger.chat;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class FilteredFlow implements Flow {

    public final Flow source;
    public final List items;

    public FilteredFlow(Flow flow, List list) {
        this.source = flow;
        this.items = list;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        Object collect = source.collect(new FilteredFlowCollector(flowCollector, items), continuation);
        // Suspend convention: forward the suspension marker unchanged, otherwise complete with
        // Unit.
        return collect == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect : Unit.INSTANCE;
    }
}
