/*
 * Enum with no constants, so no value of this type can exist.
 */
package com.belretec.messenger.chat;

public enum EmptyEnum {
    ;
}
