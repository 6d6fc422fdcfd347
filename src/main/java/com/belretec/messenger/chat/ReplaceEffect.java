/*
 * Defines a UiEffect subtype with no state, shared through one static instance.
 */
package com.belretec.messenger.chat;

public final class ReplaceEffect extends UiEffect {
    public static final ReplaceEffect instance = new ReplaceEffect();
}
