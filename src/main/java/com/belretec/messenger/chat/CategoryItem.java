/*
 * Stateless SearchItem subtype that is exposed as one shared instance.
 */
package com.belretec.messenger.chat;

public final class CategoryItem extends SearchItem {
  public static final CategoryItem instance = new CategoryItem();
}
