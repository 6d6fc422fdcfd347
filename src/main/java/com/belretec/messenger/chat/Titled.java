/*
 * Interface requiring a single method, getTitle, which returns a String.
 */
package com.belretec.messenger.chat;

public interface Titled {
    String getTitle();
}
