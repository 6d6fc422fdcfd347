package com.belretec.messenger.chat;

/**
 * Abstract base type that declares no members of its own.
 */
public abstract class FormSubmissionResult {
}
