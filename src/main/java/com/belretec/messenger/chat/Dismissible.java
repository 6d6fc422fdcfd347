/*
 * Declares a single boolean readiness query, isReady, for implementing types to answer.
 */
package com.belretec.messenger.chat;

public interface Dismissible {
    boolean isReady();
}
