/*
 * Defines a list item that carries one int index, set once at construction.
 */
package com.belretec.messenger.chat;

public final class IndexedListItem extends ListItem {
    public final int index;

    public IndexedListItem(int index) {
        super(0);
        this.index = index;
    }
}
