/*
 * Flow wrapper that, when collected, collects its upstream flow through a TransformCollector built
 * from the downstream collector and the chat search view model. The downstream receives whatever
 * TransformCollector emits.
 */
package com.belretec.messenger.chat;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class SetupStateFlow implements Flow {
    public final Flow flow;
    public final ChatSearchViewModel viewModel;

    public SetupStateFlow(Flow flow, ChatSearchViewModel chatSearchViewModel) {
        this.flow = flow;
        this.viewModel = chatSearchViewModel;
    }

    @Override // kotlinx.coroutines.flow.Flow
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        Object result = this.flow.collect(new TransformCollector(flowCollector, this.viewModel), continuation);
        // The suspension marker is returned as-is; otherwise collection has finished and Unit is
        // returned.
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }
}
