package com.belretec.messenger.chat;

/**
 * Marker interface with no methods; implementing it adds no behavior.
 */
public interface FormCapability {
}
