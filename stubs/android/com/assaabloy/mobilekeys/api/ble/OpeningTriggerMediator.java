/* Stand-in for the mobile-keys vendor SDK (not served by any registry): written from its lambdas in this project (OpeningTriggerDispatcher, OpeningTriggerRunnable). */
package com.assaabloy.mobilekeys.api.ble;

import android.content.Context;

import app.reflect.AccessCredential;
import app.reflect.OpeningRouter;

/**
 * Says how an opening that a trigger decided goes: {@link #getInternalOpeningTriggerAction} hands
 * {@code OpeningRouter.routeOpening} its two lambdas, the network opener and the network-only refusal, which fill
 * the one-element slot of the result; an opening that the router leaves to its caller goes over BLE.
 */
public final class OpeningTriggerMediator {
    /** The ways an opening goes (what the slot is filled with). */
    public enum InternalOpening implements AccessCredential {
        BLE,
        NETWORK,
        NETWORK_WITH_BLE_FALLBACK,
        NONE
    }

    private OpeningTriggerMediator() {
    }

    public static AccessCredential getInternalOpeningTriggerAction(Context context, OpeningTrigger trigger,
                                                                   OpeningType openingType, Reader reader) {
        AccessCredential[] actions = {InternalOpening.BLE};
        OpeningRouter.routeOpening(context, trigger, openingType, reader,
                new OpeningTriggerDispatcher(actions), new OpeningTriggerRunnable(actions));
        return actions[0];
    }

    static void _lambda$getInternalOpeningTriggerAction$0(AccessCredential[] actions, Reader reader,
                                                          OpeningType openingType, boolean fallbackToBle) {
        actions[0] = fallbackToBle ? InternalOpening.NETWORK_WITH_BLE_FALLBACK : InternalOpening.NETWORK;
    }

    static void _lambda$getInternalOpeningTriggerAction$1(AccessCredential[] actions) {
        actions[0] = InternalOpening.NONE;
    }
}
