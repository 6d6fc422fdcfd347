/*
 * Field-less FormAction subtype shared through one static instance.
 */
package com.belretec.messenger.chat;

public final class ConnectedStateOk extends FormAction {
    public static final ConnectedStateOk instance = new ConnectedStateOk();
}
