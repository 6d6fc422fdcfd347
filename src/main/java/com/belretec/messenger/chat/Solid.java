package com.belretec.messenger.chat;

/**
 * Single solid color fill.
 */
public final class Solid extends ColorSource {
    /**
     * Stateless singleton; share INSTANCE rather than creating new copies.
     */
    public static final Solid INSTANCE = new Solid();
}
