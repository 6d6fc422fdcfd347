package com.belretec.messenger.chat;

/**
 * Abstract base that FormErrorAdapters decodes polymorphically by the JSON type field.
 */
public abstract class FormError2 {
}
