/*
 * Stateless SearchItem subtype that is exposed as one shared instance.
 */
package com.belretec.messenger.chat;

public final class ArticleItem extends SearchItem {
  public static final ArticleItem instance = new ArticleItem();
}
