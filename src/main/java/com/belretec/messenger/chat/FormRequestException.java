package com.belretec.messenger.chat;

/**
 * Checked Throwable subtype with no members; throwing it needs a declaration or catch.
 */
public final class FormRequestException extends Throwable {
}
