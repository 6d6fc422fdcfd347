/*
 * Binds an AccessCredential array to the Refreshable interface: each flush call passes the stored
 * array to a second static helper in OpeningTriggerMediator.
 */
package com.assaabloy.mobilekeys.api.ble;

import app.reflect.AccessCredential;
import app.reflect.Refreshable;

final class OpeningTriggerRunnable implements Refreshable {
    private final AccessCredential[] actions;

    public OpeningTriggerRunnable(AccessCredential[] actions) {
        this.actions = actions;
    }

    @Override // app.reflect.Refreshable
    public final void flush() {
        OpeningTriggerMediator._lambda$getInternalOpeningTriggerAction$1(this.actions);
    }
}
