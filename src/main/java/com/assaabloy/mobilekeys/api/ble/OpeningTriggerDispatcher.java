package com.assaabloy.mobilekeys.api.ble;

import app.reflect.AccessCredential;
import app.reflect.NetworkOpeningHandler;

/**
 * Binds the actions array to a NetworkOpeningHandler so each open call forwards reader, opening
 * type and flag to OpeningTriggerMediator.
 */
final class OpeningTriggerDispatcher implements NetworkOpeningHandler {
    private final AccessCredential[] actions;

    public OpeningTriggerDispatcher(AccessCredential[] actions) {
        this.actions = actions;
    }

    @Override // app.reflect.NetworkOpeningHandler
    public final void open(Reader reader, OpeningType openingType, boolean fallbackToBle) {
        OpeningTriggerMediator._lambda$getInternalOpeningTriggerAction$0(this.actions, reader, openingType, fallbackToBle);
    }
}
