/*
 * Flow decorator: each collection runs source with a TaggedPagingCollector built from the
 * downstream collector and the key string, so every upstream value passes that collector on its
 * way down.
 */
package com.belretec.messenger.chat;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class PagedConversations implements Flow {

    public final Flow source;
    public final String key;

    public PagedConversations(Flow source, String key) {
        this.source = source;
        this.key = key;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        Object collect = source.collect(new TaggedPagingCollector(flowCollector, key), continuation);
        // Returns the suspension marker unchanged when the upstream suspended, else Unit.
        return collect == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect : Unit.INSTANCE;
    }
}
