/*
 * Shared singleton for the gradient ColorSource variant; it carries no colors itself.
 */
package com.belretec.messenger.chat;

import org.jetbrains.annotations.NotNull;

public final class GradientColor extends ColorSource {
    @NotNull
    public static final GradientColor instance = new GradientColor();
}
