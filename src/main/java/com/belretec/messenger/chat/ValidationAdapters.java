/*
 * Builds a Moshi polymorphic adapter factory that chooses a validation rule subtype from the JSON
 * "type" value, and keeps it in a lazily created shared field.
 */
package com.belretec.messenger.chat;

import com.belretec.messenger.form.without.conversation.data.entity.ValidationDto;
import com.belretec.messenger.form.without.conversation.data.entity.ValidationDto.MaxSingleFileSize;
import com.belretec.messenger.form.without.conversation.data.entity.ValidationDto.MaxTextSize;
import com.belretec.messenger.form.without.conversation.data.entity.ValidationDto.MaxTotalFilesSize;
import com.belretec.messenger.form.without.conversation.data.entity.ValidationDto.MimeTypes;
import com.belretec.messenger.form.without.conversation.data.entity.ValidationDto.Regex;
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class ValidationAdapters {
    public static final Lazy validationAdapter = LazyKt.lazy(ValidationAdapters::createValidationAdapter);

    public static final PolymorphicJsonAdapterFactory createValidationAdapter() {
        // The labels come from ValidationKind.getStringValue for six rule kinds: regex, MIME
        // types, required, single file size, total file size and text size. withDefaultValue makes
        // any other label decode to OptionalRule.INSTANCE instead of failing.
        return PolymorphicJsonAdapterFactory.of(ValidationRule.class, "type").withSubtype(ValidationDto.Regex.class, ValidationKind.REGEX.getStringValue()).withSubtype(ValidationDto.MimeTypes.class, ValidationKind.MIME_TYPES.getStringValue()).withSubtype(ValidationDto.Required.class, ValidationKind.REQUIRED.getStringValue()).withSubtype(ValidationDto.MaxSingleFileSize.class, ValidationKind.MAX_SINGLE_FILE_SIZE.getStringValue()).withSubtype(ValidationDto.MaxTotalFilesSize.class, ValidationKind.MAX_TOTAL_FILE_SIZE.getStringValue()).withSubtype(ValidationDto.MaxTextSize.class, ValidationKind.MAX_TEXT_SIZE.getStringValue()).withDefaultValue(OptionalRule.INSTANCE);
    }
}
