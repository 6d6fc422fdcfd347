/*
 * Defines a UiEffect subtype with no state, shared through one static instance.
 */
package com.belretec.messenger.chat;

public final class NoEffect extends UiEffect {
    public static final NoEffect instance = new NoEffect();
}
