/*
 * Declares read access to a current UiEffect and a loading flag.
 */
package com.belretec.messenger.chat;

public interface UiStateHolder {
    UiEffect getEffect();

    boolean isLoading();
}
