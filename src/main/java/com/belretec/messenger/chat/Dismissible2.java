/*
 * Marker interface with no methods for implementers to provide.
 */
package com.belretec.messenger.chat;

public interface Dismissible2 {
}
