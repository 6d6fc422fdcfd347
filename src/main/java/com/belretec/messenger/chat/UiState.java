/*
 * Declares an empty abstract base class for UI state subtypes.
 */
package com.belretec.messenger.chat;

public abstract class UiState {
}
