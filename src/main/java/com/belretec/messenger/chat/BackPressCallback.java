/*
 * Back-press callback that starts out enabled, because the constructor passes true to
 * OnBackPressedCallback.
 */
package com.belretec.messenger.chat;

import androidx.activity.OnBackPressedCallback;

public final class BackPressCallback extends OnBackPressedCallback {
  public BackPressCallback() {
    super(true);
  }

  @Override
  public final void handleOnBackPressed() {
    handleOnBackPressed();
  }
}
