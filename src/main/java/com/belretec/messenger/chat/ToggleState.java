package com.belretec.messenger.chat;

/**
 * Base class representing possible states of a toggle.
 */
public abstract class ToggleState {
}
