/*
 * Singleton Result2 for the success case, shared through INSTANCE.
 */
package com.belretec.messenger.chat;

public final class Success extends Result2 {
    public static final Success INSTANCE = new Success();
}
