package com.belretec.messenger.chat;

/**
 * Shared singleton MessageStateType, usable wherever a FormValidity is expected.
 */
public final class MessageStateTypeDefault extends MessageStateType {
    public static final MessageStateTypeDefault instance = new MessageStateTypeDefault();
}
