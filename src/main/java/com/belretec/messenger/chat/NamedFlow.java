/*
 * Flow over a TypedFlowWrapper whose values pass through an UpdateIdFilter. The filter is built
 * with the downstream collector and the tag fixed at construction.
 */
package com.belretec.messenger.chat;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class NamedFlow implements Flow {

    public final TypedFlowWrapper source;
    public final String tag;

    public NamedFlow(TypedFlowWrapper typedflowwrapper, String s) {
        source = typedflowwrapper;
        tag = s;
    }

    @Override
    public final Object collect(FlowCollector flowcollector, Continuation continuation) {
        Object obj = source.collect(new UpdateIdFilter(flowcollector, tag), continuation);
        // A suspended result is returned so the caller suspends; completion yields Unit.
        return obj != IntrinsicsKt.getCOROUTINE_SUSPENDED() ? Unit.INSTANCE : obj;
    }
}
