/*
 * Builds a Moshi polymorphic adapter factory that chooses a message sender subtype from the JSON
 * "from" field, and keeps it in a lazily created shared field.
 */
package com.belretec.messenger.chat;

import com.belretec.messenger.network.entity.event.WsEventDto;
import com.belretec.messenger.network.entity.event.WsEventDto.DeliverMessage.Sender.Agent;
import com.belretec.messenger.network.entity.event.WsEventDto.DeliverMessage.Sender.System;
import com.belretec.messenger.network.entity.event.WsEventDto.DeliverMessage.Sender.User;
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class SenderAdapterFactory {
    public static final Lazy senderAdapter = LazyKt.lazy(SenderAdapterFactory::createSenderAdapter);

    public static final PolymorphicJsonAdapterFactory createSenderAdapter() {
        // The labels agent, user and system map to the three sender types. A "from" value that
        // matches none of them is decoded by FallbackPartAdapter instead of failing.
        return PolymorphicJsonAdapterFactory.of(BaseViewHolder.class, "from").withSubtype(WsEventDto.DeliverMessage.Sender.Agent.class, "agent").withSubtype(WsEventDto.DeliverMessage.Sender.User.class, "user").withSubtype(WsEventDto.DeliverMessage.Sender.System.class, "system").withFallbackJsonAdapter(new FallbackPartAdapter());
    }
}
