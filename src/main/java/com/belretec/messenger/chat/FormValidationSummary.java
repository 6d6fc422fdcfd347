package com.belretec.messenger.chat;

import java.util.List;

/**
 * Pairs a FormValidity with a raw List of rules; element type is unchecked.
 */
public interface FormValidationSummary {
    FormValidity getValidity();

    List getRules();
}
