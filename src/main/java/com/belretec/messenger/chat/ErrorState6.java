/*
 * Stateless ViewState subtype that is exposed as one shared instance.
 */
package com.belretec.messenger.chat;

public final class ErrorState6 extends ViewState {
  public static final ErrorState6 instance = new ErrorState6();
}
