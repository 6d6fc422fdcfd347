/*
 * Exposes Dispatchers.IO through ioDispatcher, read once per instance when the field initializer
 * runs.
 */
package com.belretec.messenger.chat;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class DispatcherProvider {
    public final CoroutineDispatcher ioDispatcher = Dispatchers.getIO();

    public DispatcherProvider() {
        Dispatchers.getDefault();
        Dispatchers.getMain();
    }
}
