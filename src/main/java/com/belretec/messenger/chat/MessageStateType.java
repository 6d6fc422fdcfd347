package com.belretec.messenger.chat;

/**
 * Abstract FormValidity implementation; MessageStateTypeDefault is its shared singleton subtype.
 */
public abstract class MessageStateType implements FormValidity {
}
