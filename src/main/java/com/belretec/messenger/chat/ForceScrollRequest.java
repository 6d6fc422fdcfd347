/*
 * Defines a ScrollRequestBase subtype with no state, shared through one static instance.
 */
package com.belretec.messenger.chat;

public final class ForceScrollRequest extends ScrollRequestBase {
    public static final ForceScrollRequest instance = new ForceScrollRequest();
}
