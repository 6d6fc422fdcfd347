/*
 * Defines an empty final class, one instance of which WidgetModeKind holds as Companion.
 */
package com.belretec.messenger.chat;

public final class WidgetModeCompanion {
}
