/*
 * Flow decorator that collects the upstream flow through a TypeFilteringCollector, which it builds
 * from the downstream collector and the stored KClass. Each upstream value reaches the downstream
 * only by way of that collector.
 */
package com.belretec.messenger.chat;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.reflect.KClass;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class TypedFlow implements Flow {

  public final Flow flow;

  public final KClass type;

  public TypedFlow(Flow flow, KClass kClass) {
    this.flow = flow;
    this.type = kClass;
  }

  @Override
  public final Object collect(FlowCollector flowCollector, Continuation continuation) {
    Object objCollect = this.flow.collect(new TypeFilteringCollector(flowCollector, this.type), continuation);
    // If upstream collection suspended, the suspension marker is passed through. Otherwise the
    // call reports completion as Unit.
    return objCollect == IntrinsicsKt.getCOROUTINE_SUSPENDED()
        ? objCollect
        : Unit.INSTANCE;
  }
}
