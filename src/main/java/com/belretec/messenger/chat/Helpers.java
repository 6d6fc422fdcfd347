package com.belretec.messenger.chat;

/**
 * Has no members; it carries no state or behaviour.
 */
public final class Helpers {
}
