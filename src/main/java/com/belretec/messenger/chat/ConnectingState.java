/*
 * Field-less FormAction subtype shared through one static instance.
 */
package com.belretec.messenger.chat;

public final class ConnectingState extends FormAction {
    public static final ConnectingState instance = new ConnectingState();
}
