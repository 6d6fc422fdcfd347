/*
 * Defines a ScrollRequestBase subtype with no state, shared through one static instance.
 */
package com.belretec.messenger.chat;

public final class SmoothScrollRequest extends ScrollRequestBase {
    public static final SmoothScrollRequest instance = new SmoothScrollRequest();
}
