/*
 * Abstract type whose subclasses must supply a NamedItem from getContent.
 */
package com.belretec.messenger.chat;

public abstract class ContentSource {

    public abstract NamedItem getContent();
}
