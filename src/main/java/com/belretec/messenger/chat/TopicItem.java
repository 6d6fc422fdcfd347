/*
 * Stateless SearchItem subtype that is exposed as one shared instance.
 */
package com.belretec.messenger.chat;

public final class TopicItem extends SearchItem {
  public static final TopicItem instance = new TopicItem();
}
