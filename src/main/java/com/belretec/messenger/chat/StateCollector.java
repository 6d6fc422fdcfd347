/*
 * Collector that writes each emitted UiState2 into the router's errorState; only the latest
 * emission remains there.
 */
package com.belretec.messenger.chat;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class StateCollector implements FlowCollector {
    public final BulletinBoardRouter viewModel;

    public StateCollector(BulletinBoardRouter bulletinBoardRouter) {
        this.viewModel = bulletinBoardRouter;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        // A value of another type throws ClassCastException and ends collection.
        UiState2 uiState = (UiState2) value;
        viewModel.errorState.setValue(uiState);
        return Unit.INSTANCE;
    }
}
