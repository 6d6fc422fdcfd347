/*
 * Receives each (boolean, ConnectionState, AppVisibility) triple from a flow and drives the owning
 * SocketComponent. A false boolean or BACKGROUND visibility disconnects. Otherwise DISCONNECTED
 * calls sendPayload with the stored key, CONNECTED emits a Connected carrying the component's
 * current verification state, and any other state does nothing.
 */
package com.belretec.messenger.chat;

import kotlin.Triple;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.FlowCollector;

public final class ConnectionStateCollector2 implements FlowCollector {

    public final SocketComponent owner;
    public final String key;

    public ConnectionStateCollector2(SocketComponent socketcomponent, String s) {
        owner = socketcomponent;
        key = s;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        Triple triple = (Triple) value;
        boolean flag = (Boolean) triple.component1();
        ConnectionState connectionstate = (ConnectionState) triple.component2();
        boolean flag1 = false;
        AppVisibility visibility = (AppVisibility) triple.component3();
        SocketComponent component = owner;
        String id = key;
        boolean flag2;
        if (connectionstate == ConnectionState.DISCONNECTED) {
            flag2 = true;
        } else {
            flag2 = false;
        }
        boolean flag3;
        if (connectionstate == ConnectionState.CONNECTED) {
            flag3 = true;
        } else {
            flag3 = false;
        }
        if (visibility == AppVisibility.BACKGROUND) {
            flag1 = true;
        }
        Object result;
        // Disconnect is checked first and wins: for example (true, CONNECTED, BACKGROUND)
        // disconnects rather than emitting Connected.
        if (!flag || flag1) {
            result = component.disconnect(continuation);
        } else if (flag && flag2) {
            result = component.sendPayload(id, continuation);
        } else if (flag && flag3) {
            result = component.connectionState.emit(new Connected((VerificationState) component.verificationState.getValue()), continuation);
        } else {
            result = Unit.INSTANCE;
        }
        // COROUTINE_SUSPENDED is passed back so the caller suspends; any finished result becomes
        // Unit.
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        } else {
            return Unit.INSTANCE;
        }
    }
}
