/*
 * Two shared sans-serif typefaces, regular and medium, created once with style 0, which is
 * Typeface.NORMAL.
 */
package com.belretec.messenger.chat;

import android.graphics.Typeface;

public abstract class FontTypefaces {
  public static final Typeface regularTypeface = Typeface.create("sans-serif", 0);
  public static final Typeface mediumTypeface = Typeface.create("sans-serif-medium", 0);
}
