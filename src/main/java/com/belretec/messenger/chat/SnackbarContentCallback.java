/*
 * Snackbar content callback whose two animation hooks both do nothing, so no content animation is
 * run here.
 */
package com.belretec.messenger.chat;

import com.google.android.material.snackbar.ContentViewCallback;

public final class SnackbarContentCallback implements ContentViewCallback {
  @Override
  public final void animateContentIn(int i, int i2) {}

  @Override
  public final void animateContentOut(int i, int i2) {}
}
