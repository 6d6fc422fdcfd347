package com.belretec.messenger.chat;

/**
 * Single-method interface: implementers return their type name as a String.
 */
public interface FormTyped {
    String getTypeName();
}
