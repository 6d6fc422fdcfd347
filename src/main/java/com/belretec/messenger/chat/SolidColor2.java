/*
 * Shared singleton for the solid ColorSource variant; it carries no color itself.
 */
package com.belretec.messenger.chat;

import org.jetbrains.annotations.NotNull;

public final class SolidColor2 extends ColorSource {
    @NotNull
    public static final SolidColor2 instance = new SolidColor2();
}
