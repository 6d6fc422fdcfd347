package com.belretec.messenger.chat;

/**
 * Field-less FormUiState subtype shared through one static instance.
 */
public final class FormUiStateEmpty extends FormUiState {
    public static final FormUiStateEmpty instance = new FormUiStateEmpty();
}
