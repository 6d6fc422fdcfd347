/*
 * Flow decorator over a TypedFlow that wraps the downstream collector in a
 * WebSocketMessageCollector before collecting. Values therefore pass through TypedFlow's own
 * collector first, then this one, then the downstream.
 */
package com.belretec.messenger.chat;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class TypedFlowWrapper implements Flow {

  public final TypedFlow flow;

  public TypedFlowWrapper(TypedFlow typedFlow) {
    this.flow = typedFlow;
  }

  @Override
  public final Object collect(FlowCollector flowCollector, Continuation continuation) {
    Object objCollect = flow.collect(new WebSocketMessageCollector(flowCollector), continuation);
    // If collection suspended, the suspension marker is returned. Otherwise the call returns Unit.
    return objCollect == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? objCollect : Unit.INSTANCE;
  }
}
