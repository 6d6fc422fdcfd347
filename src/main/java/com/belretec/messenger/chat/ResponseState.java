package com.belretec.messenger.chat;

/**
 * Base class of the response states.
 */
public abstract class ResponseState implements FormValidity {
}
