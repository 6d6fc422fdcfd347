/*
 * Defines a BaseEntity subtype with no state, shared through one static instance.
 */
package com.belretec.messenger.chat;

public final class ScrollToTop extends BaseEntity {
    public static final ScrollToTop instance = new ScrollToTop();
}
