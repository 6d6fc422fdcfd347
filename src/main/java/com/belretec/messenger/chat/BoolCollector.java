/*
 * Collects a flow of Boolean values; each emission ignores the value and runs the view model's
 * front-page fetch, suspending until it completes.
 */
package com.belretec.messenger.chat;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.FlowCollector;

public final class BoolCollector implements FlowCollector {
    public final FrontPageViewModel viewModel;

    public BoolCollector(FrontPageViewModel frontPageViewModel) {
        this.viewModel = frontPageViewModel;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object value, Continuation continuation) {
        ((Boolean) value).booleanValue();
        Object result = this.viewModel.fetchFrontPageData(continuation);
        // Returning the suspension marker lets the coroutine resume later; otherwise Unit reports
        // the emission as done.
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }
}
