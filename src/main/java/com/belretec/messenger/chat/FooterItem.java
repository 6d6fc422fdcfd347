/*
 * Stateless UiState subtype that is exposed as one shared instance.
 */
package com.belretec.messenger.chat;

public final class FooterItem extends UiState {
  public static final FooterItem instance = new FooterItem();
}
