package com.belretec.messenger.chat;

/**
 * Field-less Status subtype shared through one static instance.
 */
public final class Idle extends Status {
    public static final Idle instance = new Idle();
}
