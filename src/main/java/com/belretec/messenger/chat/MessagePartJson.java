/*
 * Lazily builds one Moshi adapter factory that reads a "type" key to pick the MessagePart subtype:
 * "text" yields TextMessage3, "attachment" yields FileAttachment2, and any other value goes to
 * FallbackPartAdapter.
 */
package com.belretec.messenger.chat;

import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Polymorphic JSON adapter factory for {@link MessagePart} subclasses.
 */
public abstract class MessagePartJson {
    public static final Lazy lazyFactory = LazyKt.lazy(MessagePartJson::createFactory);

    public static final PolymorphicJsonAdapterFactory createFactory() {
        return PolymorphicJsonAdapterFactory.of(MessagePart.class, "type").withSubtype(TextMessage3.class, "text")
                .withSubtype(FileAttachment2.class, "attachment").withFallbackJsonAdapter(new FallbackPartAdapter());
    }
}
