/*
 * Holds a public array of 34 two-letter language codes in a fixed order, with "en" appearing
 * twice.
 */
package com.belretec.messenger.chat;

/**
 * Language codes.
 */
public abstract class Languages {
    public static final String[] languageCodes = {"sl", "es", "ru", "sk", "lv", "el", "bg", "zh", "ko", "fi", "he", "sv", "it", "tr", "pl", "de", "cs", "th", "ar", "is", "pt", "nl", "da", "hr", "fr", "lt", "uk", "no", "ro", "en", "en", "ja", "hu", "et"};
}
