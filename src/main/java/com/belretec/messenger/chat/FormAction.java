package com.belretec.messenger.chat;

/**
 * Abstract base for the shared singleton states ConnectingState and ConnectedStateOk.
 */
public abstract class FormAction {
}
