/*
 * Collector that ignores every FormAction except Connected. For a Connected action it awaits
 * VerificationController.handleVerificationStatus with the held controller.
 */
package com.belretec.messenger.chat;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.FlowCollector;

public final class VerificationCollector implements FlowCollector {

    public final VerificationController controller;

    public VerificationCollector(VerificationController verificationcontroller) {
        controller = verificationcontroller;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        FormAction action = (FormAction) value;
        Connected connected;
        // instanceof is false for null and for any other action, so those leave connected null and
        // the emit returns Unit at once.
        if (action instanceof Connected) {
            connected = (Connected) action;
        } else {
            connected = null;
        }
        if (connected != null) {
            Object obj = VerificationController.handleVerificationStatus(controller, connected, continuation);
            // COROUTINE_SUSPENDED is returned so the caller suspends; any finished result becomes
            // Unit.
            return obj != IntrinsicsKt.getCOROUTINE_SUSPENDED() ? Unit.INSTANCE : obj;
        } else {
            return Unit.INSTANCE;
        }
    }
}
