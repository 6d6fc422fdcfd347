/*
 * Stateless BaseHeader subtype that is exposed as one shared instance.
 */
package com.belretec.messenger.chat;

public final class HeaderItem extends BaseHeader {
  public static final HeaderItem instance = new HeaderItem();
}
