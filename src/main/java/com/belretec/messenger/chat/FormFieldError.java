/*
 * Abstract base that FormFieldErrorAdapters decodes by the JSON type field.
 */
package com.belretec.messenger.chat;

public abstract class FormFieldError {
}
