package com.belretec.messenger.chat;

/**
 * Abstract base for the shared FormUiStateEmpty and FormUiStateLoading singletons.
 */
public abstract class FormUiState {
}
