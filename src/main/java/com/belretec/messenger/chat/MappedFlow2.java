/*
 * Flow wrapper that, when collected, collects its upstream flow through a FilterCollector built
 * from the downstream collector and the front-page view model. Each upstream item therefore
 * reaches the downstream only as FilterCollector decides.
 */
package com.belretec.messenger.chat;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class MappedFlow2 implements Flow {
    public final Flow flow;
    public final FrontPageViewModel viewModel;

    public MappedFlow2(Flow flow, FrontPageViewModel frontPageViewModel) {
        this.flow = flow;
        this.viewModel = frontPageViewModel;
    }

    @Override // kotlinx.coroutines.flow.Flow
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        Object result = this.flow.collect(new FilterCollector(flowCollector, this.viewModel), continuation);
        // A suspension marker passes straight through to the caller; otherwise collection has
        // finished and Unit is returned.
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }
}
