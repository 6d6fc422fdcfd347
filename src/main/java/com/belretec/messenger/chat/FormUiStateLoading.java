package com.belretec.messenger.chat;

/**
 * Field-less FormUiState subtype shared through one static instance.
 */
public final class FormUiStateLoading extends FormUiState {
    public static final FormUiStateLoading instance = new FormUiStateLoading();
}
