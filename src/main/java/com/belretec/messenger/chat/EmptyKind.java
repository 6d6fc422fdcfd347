/*
 * Enum that declares no constants, so values() returns an empty array.
 */
package com.belretec.messenger.chat;

public enum EmptyKind {
    ;
}
