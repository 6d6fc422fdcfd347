package com.belretec.messenger.chat;

/**
 * Base marker class.
 */
public abstract class AbstractMarker {
}
