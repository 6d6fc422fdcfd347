/*
 * Shared singleton for the idle BaseModel variant, holding no state.
 */
package com.belretec.messenger.chat;

public final class Idle3 extends BaseModel {
    public static final Idle3 instance = new Idle3();
}
