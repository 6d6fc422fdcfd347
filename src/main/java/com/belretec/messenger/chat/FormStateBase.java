package com.belretec.messenger.chat;

/**
 * Abstract base for shared singleton states such as AnonymousIdentity.
 */
public abstract class FormStateBase {
}
