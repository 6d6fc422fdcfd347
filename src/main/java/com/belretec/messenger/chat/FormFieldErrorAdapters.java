/*
 * Lazily builds one Moshi factory mapping the type field of FormFieldError JSON to InvalidFile or
 * FormFieldSubmissionValidationFailed.
 */
package com.belretec.messenger.chat;

import com.belretec.messenger.form.without.conversation.data.entity.FormFieldSubmissionValidationFailed;
import com.belretec.messenger.form.without.conversation.data.entity.InvalidFile;
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class FormFieldErrorAdapters {
    public static final Lazy adapterFactory = LazyKt.lazy(FormFieldErrorAdapters::createAdapterFactory);

    public static final PolymorphicJsonAdapterFactory createAdapterFactory() {
        // E.g. type "invalid-file" yields InvalidFile; unlisted labels fail decoding because no
        // default subtype is set.
        return PolymorphicJsonAdapterFactory.of(FormFieldError.class, "type")
                .withSubtype(InvalidFile.class, "invalid-file")
                .withSubtype(FormFieldSubmissionValidationFailed.class, "form-field-submission-validation-failed");
    }
}
