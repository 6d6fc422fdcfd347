/*
 * Memberless base of UI states such as LoadingState and EmptyState2.
 */
package com.belretec.messenger.chat;

public abstract class UiState2 {
}
