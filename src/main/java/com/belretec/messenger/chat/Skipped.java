/*
 * Singleton Outcome for the skipped case, shared through INSTANCE.
 */
package com.belretec.messenger.chat;

public final class Skipped extends Outcome {
    public static final Skipped INSTANCE = new Skipped();
}
