package com.belretec.messenger.chat;

/**
 * Fallback mode that WidgetModeAdapters returns for unknown types.
 */
public final class DefaultWidgetMode extends WidgetMode {
    public static final DefaultWidgetMode instance = new DefaultWidgetMode();

    public DefaultWidgetMode() {
        super();
        // Reading the companion makes sure WidgetModeKind is initialized.
        WidgetModeCompanion widgetModeCompanion = WidgetModeKind.Companion;
    }
}
