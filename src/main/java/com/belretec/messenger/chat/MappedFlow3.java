/*
 * Flow decorator that collects the upstream flow through a ChatEventMapCollector, which it builds
 * from the downstream collector and the FrontPageViewModel. Each upstream value therefore reaches
 * the downstream only by way of that collector.
 */
package com.belretec.messenger.chat;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class MappedFlow3 implements Flow {

  public final Flow flow;

  public final FrontPageViewModel resultHolder;

  public MappedFlow3(Flow flow, FrontPageViewModel frontPageViewModel) {
    this.flow = flow;
    this.resultHolder = frontPageViewModel;
  }

  @Override
  public final Object collect(FlowCollector flowCollector, Continuation continuation) {
    Object objCollect = flow.collect(new ChatEventMapCollector(flowCollector, resultHolder), continuation);
    // If upstream collection suspended, the coroutine suspension marker is passed through.
    // Otherwise the call reports completion as Unit.
    return objCollect == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? objCollect : Unit.INSTANCE;
  }
}
