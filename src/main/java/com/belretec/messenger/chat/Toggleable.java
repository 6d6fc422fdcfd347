/*
 * Interface with a single method, isReady, which returns a boolean.
 */
package com.belretec.messenger.chat;

public interface Toggleable {
    boolean isReady();
}
