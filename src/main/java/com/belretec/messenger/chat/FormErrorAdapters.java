/*
 * Lazily builds the Moshi factory that decodes FormError2 JSON by its type field into one of four
 * error classes.
 */
package com.belretec.messenger.chat;

import com.belretec.messenger.form.without.conversation.data.entity.FormEndpointNotFound;
import com.belretec.messenger.form.without.conversation.data.entity.FormNotFound;
import com.belretec.messenger.form.without.conversation.data.entity.FormNotIntegrated;
import com.belretec.messenger.form.without.conversation.data.entity.FormSubmissionFailed;
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class FormErrorAdapters {

    /**
     * Kotlin lazy is synchronized by default, so concurrent first reads still build the factory
     * once.
     */
    public static final Lazy adapterFactory = LazyKt.lazy(FormErrorAdapters::createAdapterFactory);

    public static final PolymorphicJsonAdapterFactory createAdapterFactory() {
        // E.g. type "form-not-found" yields FormNotFound; unlisted labels fail decoding because no
        // default subtype is set.
        return PolymorphicJsonAdapterFactory.of(FormError2.class, "type")
                .withSubtype(FormEndpointNotFound.class, "form-endpoint-not-found")
                .withSubtype(FormNotIntegrated.class, "form-not-integrated")
                .withSubtype(FormNotFound.class, "form-not-found")
                .withSubtype(FormSubmissionFailed.class, "form-submission-failed");
    }
}
