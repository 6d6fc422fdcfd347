/*
 * Lazily builds the Moshi adapter factory that decodes form validation rules: the JSON type field
 * of a BaseRequest picks one of six validation classes nested under the WsEventDto form request
 * payload. The labels are taken from ValidationRule2 string values, so renaming a value there
 * changes which JSON this factory accepts.
 */
package com.belretec.messenger.chat;

import com.belretec.messenger.network.entity.event.WsEventDto;
import com.belretec.messenger.network.entity.event.WsEventDto.DeliverMessage.Payload.FormRequest.Validation.MaxSingleFileSize;
import com.belretec.messenger.network.entity.event.WsEventDto.DeliverMessage.Payload.FormRequest.Validation.MaxTextSize;
import com.belretec.messenger.network.entity.event.WsEventDto.DeliverMessage.Payload.FormRequest.Validation.MaxTotalFilesSize;
import com.belretec.messenger.network.entity.event.WsEventDto.DeliverMessage.Payload.FormRequest.Validation.MimeTypes;
import com.belretec.messenger.network.entity.event.WsEventDto.DeliverMessage.Payload.FormRequest.Validation.Regex;
import com.belretec.messenger.network.entity.event.WsEventDto.DeliverMessage.Payload.FormRequest.Validation.Required;
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class FormValidationAdapters {
    /**
     * Built on the first read of adapterFactory, then reused for every later read.
     */
    public static final Lazy adapterFactory = LazyKt.lazy(FormValidationAdapters::createAdapterFactory);

    public static final PolymorphicJsonAdapterFactory createAdapterFactory() {
        // Each rule kind needs a distinct label and class, because PolymorphicJsonAdapterFactory
        // rejects a duplicate label or subtype when withSubtype is called. Unknown labels fail
        // decoding, since no default subtype is set; e.g. the label from ValidationRule2.REGEX
        // yields the Regex validation class.
        return PolymorphicJsonAdapterFactory.of(BaseRequest.class, "type")
                .withSubtype(WsEventDto.DeliverMessage.Payload.FormRequest.Validation.Required.class, ValidationRule2.REQUIRED.getStringValue())
                .withSubtype(WsEventDto.DeliverMessage.Payload.FormRequest.Validation.Regex.class, ValidationRule2.REGEX.getStringValue())
                .withSubtype(WsEventDto.DeliverMessage.Payload.FormRequest.Validation.MaxSingleFileSize.class, ValidationRule2.MAX_SINGLE_FILE_SIZE.getStringValue())
                .withSubtype(WsEventDto.DeliverMessage.Payload.FormRequest.Validation.MaxTotalFilesSize.class, ValidationRule2.MAX_TOTAL_FILE_SIZE.getStringValue())
                .withSubtype(WsEventDto.DeliverMessage.Payload.FormRequest.Validation.MimeTypes.class, ValidationRule2.MIME_TYPES.getStringValue())
                .withSubtype(WsEventDto.DeliverMessage.Payload.FormRequest.Validation.MaxTextSize.class, ValidationRule2.MAX_TEXT_SIZE.getStringValue());
    }
}
