/*
 * Collector that writes each EventBase into the router's loadingState: a SuccessState is wrapped
 * in Content, and a FormError becomes UploadError carrying its reason.
 */
package com.belretec.messenger.chat;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class FormEventCollector implements FlowCollector {
    public final BulletinBoardRouter viewModel;

    public FormEventCollector(BulletinBoardRouter bulletinBoardRouter) {
        this.viewModel = bulletinBoardRouter;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        EventBase eventBase = (EventBase) value;
        if (eventBase instanceof SuccessState) {
            viewModel.loadingState.setValue(new Content((SuccessState) eventBase));
        } else {
            if (!(eventBase instanceof FormError)) {
                // Any other EventBase subtype ends collection with this Kotlin exception rather
                // than being ignored.
                throw new NoWhenBranchMatchedException();
            }
            viewModel.loadingState.setValue(new UploadError(((FormError) eventBase).getReason()));
        }
        return Unit.INSTANCE;
    }
}
