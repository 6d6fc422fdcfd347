/*
 * Collects a flow of numbers; each value switches to the main dispatcher and runs a
 * MainThreadIntBlock with its int value, suspending collection until that block finishes.
 */
package com.belretec.messenger.chat;

import com.belretec.messenger.MainThreadIntBlock;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.FlowCollector;

public final class MainThreadIntCollector implements FlowCollector<Object> {
    /**
     * Stateless, so one shared instance serves every collection.
     */
    public static final MainThreadIntCollector instance = new MainThreadIntCollector();

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object value, Continuation<? super Unit> continuation) {
        // intValue truncates non-int numbers such as a Long or Double.
        Object result = BuildersKt.withContext(Dispatchers.getMain(), new MainThreadIntBlock(((Number) value).intValue(), null), continuation);
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }
}
