/*
 * Builds one Moshi polymorphic adapter factory for BaseHolder values. It picks the concrete
 * payload class from the JSON "type" field when reading and writes the matching label when
 * serializing. The result is held in a lazily created shared instance.
 */
package com.belretec.messenger.chat;

import com.belretec.messenger.network.entity.event.WsEventDto;
import com.belretec.messenger.network.entity.event.WsEventDto.DeliverMessage.Payload.Attachment;
import com.belretec.messenger.network.entity.event.WsEventDto.DeliverMessage.Payload.ChatInputRequest;
import com.belretec.messenger.network.entity.event.WsEventDto.DeliverMessage.Payload.ChatInputResponse;
import com.belretec.messenger.network.entity.event.WsEventDto.DeliverMessage.Payload.ChatMenuRequest;
import com.belretec.messenger.network.entity.event.WsEventDto.DeliverMessage.Payload.ChatMenuResponse;
import com.belretec.messenger.network.entity.event.WsEventDto.DeliverMessage.Payload.ContactFormRequest;
import com.belretec.messenger.network.entity.event.WsEventDto.DeliverMessage.Payload.ContactFormResponse;
import com.belretec.messenger.network.entity.event.WsEventDto.DeliverMessage.Payload.CustomerSatisfactionRequest;
import com.belretec.messenger.network.entity.event.WsEventDto.DeliverMessage.Payload.CustomerSatisfactionResponse;
import com.belretec.messenger.network.entity.event.WsEventDto.DeliverMessage.Payload.FormRequest;
import com.belretec.messenger.network.entity.event.WsEventDto.DeliverMessage.Payload.FormResponse;
import com.belretec.messenger.network.entity.event.WsEventDto.DeliverMessage.Payload.Text;
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class WsEventAdapters2 {
    /**
     * Kotlin's default lazy initializes under synchronization, so createFactory runs once, on the
     * first getValue() call. Because the field is a raw Lazy, getValue() returns Object and
     * callers must cast it to the factory type.
     */
    public static final Lazy factory = LazyKt.lazy(WsEventAdapters2::createFactory);

    /**
     * Each call returns a new factory, so code that wants the shared instance should read it
     * through factory.
     */
    public static final PolymorphicJsonAdapterFactory createFactory() {
        // Most labels echo their class name, but ChatMenuResponse is read and written as
        // "chat-menu-option-chosen". A "type" label that matches none of these, or a value of an
        // unregistered class, goes to FallbackPartAdapter instead of failing. withSubtype throws
        // IllegalArgumentException on a label already present, so a new subtype needs a fresh
        // label.
        return PolymorphicJsonAdapterFactory.of(BaseHolder.class, "type").withSubtype(WsEventDto.DeliverMessage.Payload.Attachment.class, "attachment").withSubtype(WsEventDto.DeliverMessage.Payload.Text.class, "text").withSubtype(WsEventDto.DeliverMessage.Payload.CustomerSatisfactionRequest.class, "csat-request").withSubtype(WsEventDto.DeliverMessage.Payload.CustomerSatisfactionResponse.class, "csat-response").withSubtype(WsEventDto.DeliverMessage.Payload.ContactFormRequest.class, "contact-form-request").withSubtype(WsEventDto.DeliverMessage.Payload.ContactFormResponse.class, "contact-form-response").withSubtype(WsEventDto.DeliverMessage.Payload.ChatMenuRequest.class, "chat-menu-request").withSubtype(WsEventDto.DeliverMessage.Payload.ChatMenuResponse.class, "chat-menu-option-chosen").withSubtype(WsEventDto.DeliverMessage.Payload.ChatInputRequest.class, "chat-input-request").withSubtype(WsEventDto.DeliverMessage.Payload.ChatInputResponse.class, "chat-input-response").withSubtype(WsEventDto.DeliverMessage.Payload.FormRequest.class, "form-request").withSubtype(WsEventDto.DeliverMessage.Payload.FormResponse.class, "form-response").withFallbackJsonAdapter(new FallbackPartAdapter());
    }
}
