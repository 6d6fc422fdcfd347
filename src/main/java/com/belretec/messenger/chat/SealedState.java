package com.belretec.messenger.chat;

/**
 * Base class representing possible states of a component.
 */
public abstract class SealedState {
}
