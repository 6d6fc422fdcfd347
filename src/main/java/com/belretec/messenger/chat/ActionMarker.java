/*
 * Declares an empty marker interface with no methods for types to implement.
 */
package com.belretec.messenger.chat;

public interface ActionMarker {
}
