package com.belretec.messenger.chat;

/**
 * Final class with no declared members; only the default constructor exists.
 */
public final class FormDraft {
}
