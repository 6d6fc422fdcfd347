/*
 * Builds a Moshi polymorphic adapter factory for FieldDto subtypes, chosen by the JSON "type"
 * string, and keeps it in a lazily created shared field.
 */
package com.belretec.messenger.chat;

import com.belretec.messenger.form.without.conversation.data.entity.FieldDto;
import com.belretec.messenger.form.without.conversation.data.entity.FieldDto.Files;
import com.belretec.messenger.form.without.conversation.data.entity.FieldDto.Select;
import com.belretec.messenger.form.without.conversation.data.entity.FieldDto.TextArea;
import com.belretec.messenger.form.without.conversation.data.entity.FieldDto.TextField;
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class FormFieldDtoAdapters {
    public static final Lazy fieldAdapter = LazyKt.lazy(FormFieldDtoAdapters::createFieldAdapter);

    public static final PolymorphicJsonAdapterFactory createFieldAdapter() {
        // The labels are literal strings here. Both "textfield" and "email" decode to
        // FieldDto.TextField, so an email field arrives as a TextField instance. No fallback or
        // default is set, so Moshi rejects any other label.
        return PolymorphicJsonAdapterFactory.of(BaseEvent.class, "type").withSubtype(FieldDto.TextField.class, "textfield").withSubtype(FieldDto.Select.class, "select").withSubtype(FieldDto.TextField.class, "email").withSubtype(FieldDto.TextArea.class, "textarea").withSubtype(FieldDto.Files.class, "files");
    }
}
