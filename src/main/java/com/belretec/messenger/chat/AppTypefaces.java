/*
 * Holds two shared sans-serif typefaces, regular and medium, both in normal style (0), created
 * once when the class loads.
 */
package com.belretec.messenger.chat;

import android.graphics.Typeface;

public abstract class AppTypefaces {
    public static final Typeface sansSerif = Typeface.create("sans-serif", 0);
    public static final Typeface sansSerifMedium = Typeface.create("sans-serif-medium", 0);
}
