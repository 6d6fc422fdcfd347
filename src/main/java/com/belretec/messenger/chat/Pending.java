/*
 * Singleton Outcome for the pending case, shared through INSTANCE.
 */
package com.belretec.messenger.chat;

public final class Pending extends Outcome {
    public static final Pending INSTANCE = new Pending();
}
