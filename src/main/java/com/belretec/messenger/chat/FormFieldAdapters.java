/*
 * Builds a Moshi polymorphic adapter factory that chooses a form field subtype from the JSON
 * "type" value. The lazy field creates the factory on first access and returns that same factory
 * on every later access. Five subtypes are registered, keyed by FormFieldType values: text field,
 * text area, email, select and files.
 */
package com.belretec.messenger.chat;

import com.belretec.messenger.network.entity.event.WsEventDto;
import com.belretec.messenger.network.entity.event.WsEventDto.DeliverMessage.Payload.FormRequest.Field.Email;
import com.belretec.messenger.network.entity.event.WsEventDto.DeliverMessage.Payload.FormRequest.Field.Files;
import com.belretec.messenger.network.entity.event.WsEventDto.DeliverMessage.Payload.FormRequest.Field.Select;
import com.belretec.messenger.network.entity.event.WsEventDto.DeliverMessage.Payload.FormRequest.Field.TextArea;
import com.belretec.messenger.network.entity.event.WsEventDto.DeliverMessage.Payload.FormRequest.Field.TextField;
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class FormFieldAdapters {
    /**
     * Typed as raw Lazy, so callers must cast its value to PolymorphicJsonAdapterFactory. Kotlin's
     * lazy without a mode is synchronized, so concurrent first reads share one factory.
     */
    public static final Lazy fieldAdapter = LazyKt.lazy(FormFieldAdapters::createFieldAdapter);

    /**
     * Returns a new factory on each call. The labels come from FormFieldType.getValue, so changing
     * an enum value changes which JSON matches. No fallback or default is registered, so Moshi
     * rejects a label that matches none of the five.
     */
    public static final PolymorphicJsonAdapterFactory createFieldAdapter() {
        return PolymorphicJsonAdapterFactory.of(ItemsSource.class, "type").withSubtype(WsEventDto.DeliverMessage.Payload.FormRequest.Field.TextField.class, FormFieldType.TEXT_FIELD.getValue()).withSubtype(WsEventDto.DeliverMessage.Payload.FormRequest.Field.TextArea.class, FormFieldType.TEXT_AREA.getValue()).withSubtype(WsEventDto.DeliverMessage.Payload.FormRequest.Field.Email.class, FormFieldType.EMAIL.getValue()).withSubtype(WsEventDto.DeliverMessage.Payload.FormRequest.Field.Select.class, FormFieldType.SELECT.getValue()).withSubtype(WsEventDto.DeliverMessage.Payload.FormRequest.Field.Files.class, FormFieldType.FILES.getValue());
    }
}
