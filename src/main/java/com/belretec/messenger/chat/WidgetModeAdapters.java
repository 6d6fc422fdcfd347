/*
 * Builds a Moshi polymorphic adapter factory that chooses a widget mode from the JSON "type"
 * value, and keeps it in a lazily created shared field.
 */
package com.belretec.messenger.chat;

import com.belretec.messenger.network.entity.settings.WidgetMode.FormWithoutConversation;
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class WidgetModeAdapters {
    public static final Lazy widgetModeAdapter = LazyKt.lazy(WidgetModeAdapters::createWidgetModeAdapter);

    public static final PolymorphicJsonAdapterFactory createWidgetModeAdapter() {
        // Only the form-without-conversation label maps to a subtype; any other label decodes to
        // the shared DefaultWidgetMode.instance.
        return PolymorphicJsonAdapterFactory.of(WidgetMode.class, "type").withSubtype(com.belretec.messenger.network.entity.settings.WidgetMode.FormWithoutConversation.class, "form-without-conversation-widget-mode").withDefaultValue(DefaultWidgetMode.instance);
    }
}
