/*
 * Flow that collects its source through a TaggedPagingCollector. That collector is built from the
 * downstream collector and the key given at construction, so every collection uses the same key.
 */
package com.belretec.messenger.chat;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class KeyedFlow implements Flow {

    public final Flow source;
    public final String key;

    public KeyedFlow(Flow flow, String s) {
        source = flow;
        key = s;
    }

    @Override
    public final Object collect(FlowCollector flowcollector, Continuation continuation) {
        Object obj = source.collect(new TaggedPagingCollector(flowcollector, key), continuation);
        // Suspension passes through unchanged; a finished collect maps to Unit.
        return obj != IntrinsicsKt.getCOROUTINE_SUSPENDED() ? Unit.INSTANCE : obj;
    }
}
