/*
 * Defines a ListItem subclass that adds no state and uses ListItem's no-argument constructor.
 */
package com.belretec.messenger.chat;

public final class EmptyListItem extends ListItem {
}
