package com.belretec.messenger.chat;

/**
 * Marker interface with no methods; MessageStateType implements it.
 */
public interface FormValidity {
}
