package com.belretec.messenger.chat;

import androidx.annotation.NonNull;

/**
 * Base class of message parts.
 */
public abstract class MessagePart {
    /**
     * Each subclass must return non-null content.
     */
    @NonNull
    public abstract String getContent();
}
