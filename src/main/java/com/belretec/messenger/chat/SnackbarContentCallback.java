/*
 * Gives a snackbar content view with no in or out animation of its own, since both callbacks are
 * empty.
 */
package com.belretec.messenger.chat;

import com.google.android.material.snackbar.ContentViewCallback;

public final class SnackbarContentCallback implements ContentViewCallback {
  @Override
  public final void animateContentIn(int delay, int duration) {}

  @Override
  public final void animateContentOut(int delay, int duration) {}
}
