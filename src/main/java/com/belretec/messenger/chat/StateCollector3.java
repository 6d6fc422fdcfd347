/*
 * Collects a flow of SealedState values and publishes each to the search view model's content
 * LiveData, returning without suspending.
 */
package com.belretec.messenger.chat;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class StateCollector3 implements FlowCollector {
    public final ChatSearchViewModel viewModel;

    public StateCollector3(ChatSearchViewModel chatSearchViewModel) {
        this.viewModel = chatSearchViewModel;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object value, Continuation continuation) {
        // LiveData.setValue must run on the main thread, so this flow has to be collected there.
        this.viewModel.getContentLiveData().setValue((SealedState) value);
        return Unit.INSTANCE;
    }
}
