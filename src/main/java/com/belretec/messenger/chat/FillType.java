/*
 * Three fill kinds: solid color, gradient or drawable, in that ordinal order.
 */
package com.belretec.messenger.chat;

import kotlin.enums.EnumEntriesKt;

public enum FillType {
    SolidColor,
    Gradient,
    Drawable;

    static {
        EnumEntriesKt.enumEntries(new FillType[]{SolidColor, Gradient, Drawable});
    }
}
