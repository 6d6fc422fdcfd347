/*
 * Flow decorator that collects the upstream flow through a StateFilterCollector, which it builds
 * from the downstream collector and the ChatSearchViewModel. Each upstream value reaches the
 * downstream only by way of that collector.
 */
package com.belretec.messenger.chat;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class ViewModelStateFlow implements Flow {

  public final ChatSearchViewModel viewModel;
  public final Flow flow;

  public ViewModelStateFlow(Flow flow, ChatSearchViewModel viewModel) {
    this.flow = flow;
    this.viewModel = viewModel;
  }

  @Override
  public final Object collect(FlowCollector flowCollector, Continuation continuation) {
    Object objCollect = flow.collect(new StateFilterCollector(flowCollector, viewModel), continuation);
    // If upstream collection suspended, the suspension marker is passed through. Otherwise the
    // call reports completion as Unit.
    return objCollect == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? objCollect : Unit.INSTANCE;
  }
}
