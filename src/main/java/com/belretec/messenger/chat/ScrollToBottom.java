/*
 * Defines a BaseEntity subtype with no state, shared through one static instance.
 */
package com.belretec.messenger.chat;

public final class ScrollToBottom extends BaseEntity {
    public static final ScrollToBottom instance = new ScrollToBottom();
}
