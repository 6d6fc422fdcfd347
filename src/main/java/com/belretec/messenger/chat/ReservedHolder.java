/*
 * Defines an empty final class with no fields or methods.
 */
package com.belretec.messenger.chat;

public final class ReservedHolder {
}
