package com.belretec.messenger.network.entity.event

import com.belretec.messenger.chat.ActionButton
import com.belretec.messenger.chat.AgentId
import com.belretec.messenger.chat.Attachment
import com.belretec.messenger.chat.ButtonAction
import com.belretec.messenger.chat.ChatInputRequest
import com.belretec.messenger.chat.ChatInputResponse
import com.belretec.messenger.chat.ChatMenuOption
import com.belretec.messenger.chat.ChatMenuOptionAction
import com.belretec.messenger.chat.ChatMenuRequest
import com.belretec.messenger.chat.ChatMenuResponse
import com.belretec.messenger.chat.ContactFormMessage
import com.belretec.messenger.chat.ContactFormRequest
import com.belretec.messenger.chat.ContactFormType
import com.belretec.messenger.chat.ConversationItem
import com.belretec.messenger.chat.CustomerSatisfactionRatingType
import com.belretec.messenger.chat.CustomerSatisfactionRequest
import com.belretec.messenger.chat.CustomerSatisfactionResponse
import com.belretec.messenger.chat.EmailField
import com.belretec.messenger.chat.FieldType
import com.belretec.messenger.chat.FilesFormField
import com.belretec.messenger.chat.FormError
import com.belretec.messenger.chat.FormFile
import com.belretec.messenger.chat.FormRequest
import com.belretec.messenger.chat.FormResponse
import com.belretec.messenger.chat.Logger
import com.belretec.messenger.chat.MaxSingleFileSize
import com.belretec.messenger.chat.MaxTextSizeError
import com.belretec.messenger.chat.MaxTotalFileSize
import com.belretec.messenger.chat.MessageAttachments
import com.belretec.messenger.chat.MessageSource
import com.belretec.messenger.chat.MessageSourceType
import com.belretec.messenger.chat.MimeTypes
import com.belretec.messenger.chat.PreSubmit
import com.belretec.messenger.chat.RegexValidationRule
import com.belretec.messenger.chat.RequiredValidation
import com.belretec.messenger.chat.SelectField
import com.belretec.messenger.chat.SystemIdentifier
import com.belretec.messenger.chat.TextAreaField
import com.belretec.messenger.chat.TextFieldModel
import com.belretec.messenger.chat.TextMessage
import com.belretec.messenger.chat.TitledItem
import com.belretec.messenger.chat.UserSender
import com.squareup.moshi.JsonClass
import java.util.UUID

class WsEventDto {


    /**
     * Moshi generates the adapter for this class. The id defaults to a random UUID when the event
     * carries none, so getTitle always has a value.
     */
    @JsonClass(generateAdapter = true)
    class DeliverMessage(
        val id: String = UUID.randomUUID().toString(),
        val sender: Sender?,
        val payload: Payload?
    ) : TitledItem() {
        /**
         * The generated id doubles as the item's title.
         */
        override fun getTitle(): String = id

        /**
         * Converts a delivered message into its domain item. Returns null when the sender or
         * payload is absent, and throws for an unknown satisfaction rating type.
         */
        fun toDomain(): ConversationItem? {
            // Maps the wire sender to its domain identifier first, since every payload branch
            // below needs it; a missing sender ends the conversion early with null.
            val sender = when (sender) {
                is Sender.User -> UserSender
                is Sender.Agent -> AgentId(sender.agentId)
                is Sender.System -> SystemIdentifier(
                    sender.id,
                    this.sender.subType
                )
                // With no sender there is nothing to attribute the message to, so it is logged at
                // level 6 and dropped rather than guessed.
                null -> {
                    Logger.log(6, "Unsupported sender for deliver message event with id $id", null, null)
                    return null
                }
            }
            // The property is copied to a local so the when can smart-cast it to each Payload
            // subtype; a class property with a custom getter or from another module could not be
            // smart-cast directly.
            val payload = payload
            val result: ConversationItem? = when (payload) {
                is Payload.Text -> {
                    TextMessage(
                        messageId = payload.messageId,
                        conversationId = payload.conversationId,
                        sender = sender,
                        timestamp = payload.timestamp,
                        content = payload.content.title,
                        url = payload.content.url,
                        articleId = payload.content.articleId,
                        sources = payload.content.sources?.map {
                            // Source types are matched by their string value, and anything
                            // unrecognised maps to UNKNOWN so new server-side types do not break
                            // parsing.
                            MessageSource(
                                type = enumValues<MessageSourceType>().find { type -> type.value == it.type.value }
                                    ?: MessageSourceType.UNKNOWN,
                                url = it.url,
                                title = it.title,
                                articleId = it.articleId,
                                helpCenterId = it.helpCenterId,
                                companyId = it.companyId
                            )
                        },
                        helpCenterId = payload.content.helpCenterId
                    )
                }
                is Payload.Attachment -> {
                    Attachment(
                        messageId = payload.messageId,
                        conversationId = payload.conversationId,
                        sender = sender,
                        checksum = payload.content.checksum,
                        name = payload.content.name,
                        url = payload.content.url,
                        size = payload.content.size,
                        contentType = payload.content.contentType,
                        timestamp = payload.timestamp
                    )
                }
                is Payload.CustomerSatisfactionRequest -> {
                    // Unlike the other enum lookups here, an unknown rating type is not defaulted:
                    // it throws, so one unrecognised value aborts the whole conversion instead of
                    // producing a partial item.
                    val ratingType =
                        enumValues<CustomerSatisfactionRatingType>().find { it.value == payload.content.ratingType }
                            ?: throw IllegalStateException("Unexpected rating type for customer satisfaction request")
                    CustomerSatisfactionRequest(
                        messageId = payload.messageId,
                        conversationId = payload.conversationId,
                        sender = sender,
                        timestamp = payload.timestamp,
                        ratingType = ratingType,
                        inputFieldHint = payload.content.inputFieldHint,
                        ratingQuestion = payload.content.ratingQuestion,
                        message = payload.content.message,
                        title = payload.content.title
                    )
                }
                is Payload.CustomerSatisfactionResponse -> {
                    CustomerSatisfactionResponse(
                        messageId = payload.messageId,
                        conversationId = payload.conversationId,
                        sender = sender,
                        timestamp = payload.timestamp,
                        score = payload.content.score,
                        replyToMessageWithId = payload.content.replyToMessageWithId,
                        message = payload.content.message
                    )
                }
                is Payload.ContactFormRequest -> {
                    // A contact form request keeps only the envelope fields; any content is
                    // ignored.
                    ContactFormRequest(
                        messageId = payload.messageId,
                        conversationId = payload.conversationId,
                        sender = sender,
                        timestamp = payload.timestamp,
                    )
                }
                is Payload.ContactFormResponse -> {
                    ContactFormMessage(
                        conversationId = payload.conversationId,
                        messageId = payload.messageId,
                        sender = sender,
                        timestamp = payload.timestamp,
                        name = payload.content.name,
                        email = payload.content.email,
                        phone = payload.content.phone,
                        message = payload.content.message
                    )
                }
                is Payload.ChatMenuRequest -> {
                    ChatMenuRequest(
                        messageId = payload.messageId,
                        conversationId = payload.conversationId,
                        sender = sender,
                        timestamp = payload.timestamp,
                        title = payload.content.title,
                        message = payload.content.message,
                        showSubmit = payload.content.submit == true,
                        options = payload.content.options.map {
                            ChatMenuOption(
                                id = it.id,
                                label = it.label,
                                action = ChatMenuOptionAction.SEND_MESSAGE
                            )
                        },
                        isChatBot = (this.sender as? Sender.System)?.subType == "chatbot",
                        attributesRequest = null
                    )
                }
                is Payload.ChatMenuResponse -> {
                    ChatMenuResponse(
                        messageId = payload.messageId,
                        conversationId = payload.conversationId,
                        sender = sender,
                        timestamp = payload.timestamp,
                        chosenOptionId = payload.content.chosenOptionId,
                        replyToMessageWithId = payload.content.replyToMessageWithId
                    )
                }
                is Payload.ChatInputRequest -> {
                    ChatInputRequest(
                        messageId = payload.messageId,
                        conversationId = payload.conversationId,
                        sender = sender,
                        timestamp = payload.timestamp,
                        label = payload.content.label,
                        message = payload.content.message,
                        placeholder = payload.content.placeholder
                    )
                }
                is Payload.ChatInputResponse -> {
                    ChatInputResponse(
                        messageId = payload.messageId,
                        conversationId = payload.conversationId,
                        sender = sender,
                        timestamp = payload.timestamp,
                        replyToMessageWithId = payload.content.replyToMessageWithId,
                        answer = payload.content.answer
                    )
                }
                is Payload.FormRequest -> {
                    FormRequest(
                        messageId = payload.messageId,
                        conversationId = payload.conversationId,
                        sender = sender,
                        timestamp = payload.timestamp,
                        formId = payload.content.formId,
                        labels = payload.content.labels,
                        contactFormType = payload.content.contactFormType?.value
                            ?: ContactFormType.DEFAULT.value,
                        fields = payload.content.fields.map {
                            // This when has no else branch, so adding a new Field subtype will not
                            // compile until it gets a mapping here.
                            when (it) {
                                is Payload.FormRequest.Field.TextField -> {
                                    TextFieldModel(
                                        key = it.key,
                                        placeholder = it.placeholder,
                                        label = it.label,
                                        formErrors = it.mapValidations()
                                    )
                                }
                                is Payload.FormRequest.Field.TextArea -> {
                                    TextAreaField(
                                        key = it.key,
                                        placeholder = it.placeholder,
                                        label = it.label,
                                        formErrors = it.mapValidations()
                                    )
                                }
                                is Payload.FormRequest.Field.Email -> {
                                    EmailField(
                                        key = it.key,
                                        placeholder = it.placeholder,
                                        label = it.label,
                                        formErrors = it.mapValidations()
                                    )
                                }
                                is Payload.FormRequest.Field.Select -> {
                                    SelectField(
                                        key = it.key,
                                        placeholder = it.placeholder,
                                        label = it.label,
                                        formErrors = it.mapValidations(),
                                        options = it.options
                                    )
                                }
                                is Payload.FormRequest.Field.Files -> {
                                    FilesFormField(
                                        key = it.key,
                                        placeholder = it.placeholder,
                                        label = it.label,
                                        formErrors = it.mapValidations(),
                                        description = it.description,
                                        uploadFailedWarning = it.uploadFailedWarning,
                                        addFileLabel = it.addFileLabel
                                    )
                                }
                            }
                        },
                        formVersion = payload.content.formVersion,
                        preSubmit = payload.content.preSubmit?.let { preform ->
                            PreSubmit(
                                question = preform.content.question,
                                buttons = preform.content.buttons.map {
                                    // An action string with no matching ButtonAction becomes
                                    // ACTION_CANCEL, so an unrecognised button only dismisses the
                                    // pre-submit prompt.
                                    ActionButton(
                                        label = it.label,
                                        action = enumValues<ButtonAction>().find { action -> action.value == it.action.value }
                                            ?: ButtonAction.ACTION_CANCEL
                                    )
                                }
                            )
                        }
                    )
                }
                is Payload.FormResponse -> {
                    FormResponse(
                        messageId = payload.messageId,
                        conversationId = payload.conversationId,
                        sender = sender,
                        timestamp = payload.timestamp,
                        formId = payload.content.formId,
                        replyToMessageWithId = payload.content.replyToMessageWithId,
                        responses = payload.content.responses.mapValues {
                            // The type is looked up by its string value; a known but unmatched
                            // name falls back to TEXT_FIELD, while a null type stays null rather
                            // than being defaulted.
                            MessageAttachments(
                                key = it.value.type?.value?.let { name ->
                                    enumValues<FieldType>().find { fieldType -> fieldType.value == name }
                                        ?: FieldType.TEXT_FIELD
                                },
                                value = it.value.value,
                                files = it.value.files?.map { file ->
                                    FormFile(
                                        name = file.name,
                                        contentType = file.contentType,
                                        size = file.size,
                                        checksum = file.checksum,
                                        url = file.url
                                    )
                                }
                            )
                        },
                        formVersion = payload.content.formVersion
                    )
                }
                // A null payload is logged and yields null, so callers must treat a null result as
                // an event to skip.
                null -> {
                    Logger.log(6, "Unsupported payload for deliver message event with id $id", null, null)
                    null
                }
            }
            return result
        }

        /** Maps the field's validations to their domain form errors. */
        fun Payload.FormRequest.Field.mapValidations(): List<FormError> =
            this.validations.map {
                // Each wire validation becomes its own domain error rule in the same order; an
                // empty validations list gives an empty error list, meaning the field is
                // unconstrained.
                when (it) {
                    is Payload.FormRequest.Validation.Regex -> RegexValidationRule(
                        formError = it.regex,
                        validationPattern = it.pattern
                    )
                    is Payload.FormRequest.Validation.Required -> RequiredValidation(it.required)
                    is Payload.FormRequest.Validation.MaxSingleFileSize -> MaxSingleFileSize(
                        it.limit,
                        it.errorMessage
                    )
                    is Payload.FormRequest.Validation.MaxTotalFilesSize -> MaxTotalFileSize(
                        it.limit,
                        it.errorMessage
                    )
                    is Payload.FormRequest.Validation.MimeTypes -> MimeTypes(
                        it.validMimeTypes,
                        it.errorMessage
                    )
                    is Payload.FormRequest.Validation.MaxTextSize -> MaxTextSizeError(
                        it.limit,
                        it.errorMessage
                    )
                }
            }
    }
}
