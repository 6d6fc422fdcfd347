/*
 * Stateless ViewState subtype that is exposed as one shared instance.
 */
package com.belretec.messenger.chat;

public final class EmptyState3 extends ViewState {
  public static final EmptyState3 instance = new EmptyState3();
}
