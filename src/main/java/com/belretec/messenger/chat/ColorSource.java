/*
 * Memberless base type extended by SolidColor2, GradientColor and UnassignedGradient.
 */
package com.belretec.messenger.chat;

public abstract class ColorSource {
}
