/*
 * Declares the abstract base for list items; its int constructor ignores its argument.
 */
package com.belretec.messenger.chat;

public abstract class ListItem {
    public ListItem() {
    }

    public ListItem(int i) {
    }
}
