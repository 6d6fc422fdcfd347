package com.belretec.messenger.network.entity.event

import com.belretec.messenger.chat.BaseHolder
import com.belretec.messenger.chat.BaseRequest
import com.belretec.messenger.chat.BaseViewHolder
import com.belretec.messenger.chat.ContactFormType
import com.belretec.messenger.chat.FormFieldType
import com.belretec.messenger.chat.ItemsSource
import com.belretec.messenger.chat.Labels
import com.belretec.messenger.chat.TitledItem
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.UUID
import com.belretec.messenger.chat.ActionButton2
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
import com.belretec.messenger.chat.ConversationItem
import com.belretec.messenger.chat.CustomerSatisfactionRatingType
import com.belretec.messenger.chat.CustomerSatisfactionRequest
import com.belretec.messenger.chat.CustomerSatisfactionResponse
import com.belretec.messenger.chat.EmailField
import com.belretec.messenger.chat.AttributeValue
import com.belretec.messenger.chat.Files
import com.belretec.messenger.chat.FormError3
import com.belretec.messenger.chat.ResponseItemValue
import com.belretec.messenger.chat.FormRequest
import com.belretec.messenger.chat.FormResponse
import com.belretec.messenger.chat.Logger
import com.belretec.messenger.chat.MaxSingleFileSize
import com.belretec.messenger.chat.MaxTextSize
import com.belretec.messenger.chat.MaxTotalFileSize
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
import com.belretec.messenger.chat.UserSender

enum class EventType {
    NEW_MESSAGE,
    END_CONVERSATION,
    FORM_SUBMISSION_SUCCESSFUL
}

/**
 * Sealed root of every event. It extends TitledItem, and getTitle reports the event id, so any
 * list keyed by title sees one entry per event id.
 */
sealed class WsEventDto : TitledItem() {
    /**
     * Every subclass except CommandExecutionFailed gives this a default of
     * UUID.randomUUID().toString(). Moshi's generated adapters apply Kotlin defaults for absent
     * keys, so decoding JSON without "id" yields a fresh random value, and two such decodes never
     * share an id.
     */
    abstract val id: String

    /**
     * Subclasses override this again with the same body, so the title is the id for every event
     * type in this file.
     */
    override fun getTitle(): String = id

    @JsonClass(generateAdapter = true)
    class DeliverMessage(
        override val id: String = UUID.randomUUID().toString(),
        val sender: Sender?,
        val payload: Payload?
    ) : WsEventDto() {
        override fun getTitle(): String = id

        /**
         * Builds one domain ConversationItem from this event. It returns null when the sender is
         * null or the payload is null or Unknown, and it logs each of those cases with the event
         * id. It throws IllegalStateException when a satisfaction request names a rating type that
         * matches no CustomerSatisfactionRatingType. All other wire values that fail a lookup fall
         * back to a default instead of failing. Callers therefore need to handle both a null
         * result and that exception.
         */
        fun toDomain(): ConversationItem? {
            // Inside this initializer `sender` still refers to the property, smart-cast per
            // branch, because the local of the same name is not yet in scope. A System sender
            // keeps its id and subtype, and its `from` value is dropped.
            val sender = when (sender) {
                is Sender.User -> UserSender
                is Sender.Agent -> AgentId(sender.agentId)
                is Sender.System -> SystemIdentifier(
                    sender.id,
                    this.sender.subType
                )
                null -> {
                    Logger.log(6, "Unsupported sender for deliver message event with id $id", null, null)
                    return null
                }
            }
            // The local copy gives every branch below a smart-cast Payload subtype to read from.
            val payload = payload
            // This when is an exhaustive expression over the sealed Payload plus null, so adding a
            // Payload subclass stops compilation until a branch is added here.
            val result: ConversationItem? = when (payload) {
                is Payload.Text -> {
                    // Title, contentType and subText may be null and pass through unchanged. Text
                    // is required on the wire, so a TextMessage always has text.
                    TextMessage(
                        messageId = payload.messageId,
                        conversationId = payload.conversationId,
                        sender = sender,
                        timestamp = payload.timestamp,
                        title = payload.content.title,
                        text = payload.content.text,
                        contentType = payload.content.contentType,
                        sources = payload.content.sources?.mapTo(ArrayList()) {
                            // The wire type is matched on its string value against each
                            // MessageSourceType's value, and the first match wins. A value
                            // matching none becomes UNKNOWN instead of failing. A null sources
                            // list stays null because mapTo runs only behind ?.
                            MessageSource(
                                type = enumValues<MessageSourceType>().find { type -> type.value == it.type.stringValue }
                                    ?: MessageSourceType.UNKNOWN,
                                url = it.url,
                                title = it.title,
                                articleId = it.articleId,
                                helpCenterId = it.helpCenterId,
                                companyId = it.companyId
                            )
                        },
                        subText = payload.content.subText
                    )
                }
                is Payload.Attachment -> {
                    // Unqualified names such as Attachment, TextMessage, FormRequest, PreSubmit
                    // and Files here resolve to the imported domain classes. The wire types of the
                    // same name are reached only through the Payload prefix.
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
                        followUpQuestion = payload.content.followUpQuestion,
                        thankYouMessage = payload.content.thankYouMessage
                    )
                }
                is Payload.CustomerSatisfactionResponse -> {
                    // Score is copied as the decoded Int with no range check, and comment may be
                    // null.
                    CustomerSatisfactionResponse(
                        messageId = payload.messageId,
                        conversationId = payload.conversationId,
                        sender = sender,
                        timestamp = payload.timestamp,
                        score = payload.content.score,
                        replyToMessageWithId = payload.content.replyToMessageId,
                        comment = payload.content.comment
                    )
                }
                is Payload.ContactFormRequest -> {
                    // This payload has no content on the wire, so the domain request is built from
                    // identifiers and the timestamp alone.
                    ContactFormRequest(
                        messageId = payload.messageId,
                        conversationId = payload.conversationId,
                        sender = sender,
                        timestamp = payload.timestamp,
                    )
                }
                is Payload.ContactFormResponse -> {
                    // Name and email may be null. Message and the replied-to id are required when
                    // decoding, so they are always present.
                    ContactFormMessage(
                        conversationId = payload.conversationId,
                        messageId = payload.messageId,
                        sender = sender,
                        timestamp = payload.timestamp,
                        name = payload.content.name,
                        email = payload.content.email,
                        replyToMessageWithId = payload.content.replyToMessageId,
                        message = payload.content.message
                    )
                }
                is Payload.ChatMenuRequest -> {
                    // A missing horizontalAlignment becomes false through `== true`. Every option
                    // gets the SEND_MESSAGE state. isBot is true only for a System sender whose
                    // subtype is exactly "chatbot" (a case-sensitive comparison), so agent and
                    // user menus are never marked as bot. avatarUrl is always null from this path.
                    ChatMenuRequest(
                        messageId = payload.messageId,
                        conversationId = payload.conversationId,
                        sender = sender,
                        timestamp = payload.timestamp,
                        title = payload.content.title,
                        message = payload.content.message,
                        horizontalAlignment = payload.content.horizontalAlignment == true,
                        options = payload.content.options.mapTo(ArrayList()) {
                            ChatMenuOption(
                                id = it.id,
                                label = it.label,
                                state = ChatMenuOptionAction.SEND_MESSAGE
                            )
                        },
                        isBot = (this.sender as? Sender.System)?.subType == "chatbot",
                        avatarUrl = null
                    )
                }
                is Payload.ChatMenuResponse -> {
                    // Carries only the chosen option id and the id of the menu message it answers.
                    ChatMenuResponse(
                        messageId = payload.messageId,
                        conversationId = payload.conversationId,
                        sender = sender,
                        timestamp = payload.timestamp,
                        chosenOptionId = payload.content.chosenOptionId,
                        replyToMessageWithId = payload.content.replyToMessageId
                    )
                }
                is Payload.ChatInputRequest -> {
                    // Placeholder is optional, while label and message are required on the wire.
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
                    // Answer and the replied-to message id are both required when decoding, so
                    // neither is null here.
                    ChatInputResponse(
                        messageId = payload.messageId,
                        conversationId = payload.conversationId,
                        sender = sender,
                        timestamp = payload.timestamp,
                        replyToMessageWithId = payload.content.replyToMessageId,
                        answer = payload.content.answer
                    )
                }
                is Payload.FormRequest -> {
                    // A missing formType becomes ContactFormType.DEFAULT, and in both cases the
                    // form type is passed on as its value rather than the enum. Labels,
                    // formVersion and preSubmit may be null.
                    FormRequest(
                        messageId = payload.messageId,
                        conversationId = payload.conversationId,
                        sender = sender,
                        timestamp = payload.timestamp,
                        formId = payload.content.id,
                        labels = payload.content.labels,
                        formType = payload.content.formType?.value
                            ?: ContactFormType.DEFAULT.value,
                        fields = payload.content.fields.mapNotNullTo(ArrayList()) {
                            // An element of the fields list that is not one of the five Field
                            // subtypes maps to null, and mapNotNullTo drops it while keeping the
                            // order of the rest. For example, [TextField, some other ItemsSource,
                            // Email] yields a list of two.
                            when (it) {
                                is Payload.FormRequest.Field.TextField -> {
                                    // Each field type converts its own validations through
                                    // mapValidations, which drops any entry it does not recognise.
                                    TextFieldModel(
                                        key = it.key,
                                        placeholder = it.placeholder,
                                        label = it.label,
                                        validations = it.mapValidations()
                                    )
                                }
                                is Payload.FormRequest.Field.TextArea -> {
                                    TextAreaField(
                                        key = it.key,
                                        placeholder = it.placeholder,
                                        label = it.label,
                                        validations = it.mapValidations()
                                    )
                                }
                                is Payload.FormRequest.Field.Email -> {
                                    EmailField(
                                        key = it.key,
                                        placeholder = it.placeholder,
                                        label = it.label,
                                        validations = it.mapValidations()
                                    )
                                }
                                is Payload.FormRequest.Field.Select -> {
                                    // The select options are passed on as the same list of
                                    // strings, in wire order.
                                    SelectField(
                                        key = it.key,
                                        placeholder = it.placeholder,
                                        label = it.label,
                                        validations = it.mapValidations(),
                                        options = it.options
                                    )
                                }
                                is Payload.FormRequest.Field.Files -> {
                                    // File fields add a description, an upload-failure warning and
                                    // an add-file label, each optional.
                                    Files(
                                        key = it.key,
                                        placeholder = it.placeholder,
                                        label = it.label,
                                        validations = it.mapValidations(),
                                        description = it.description,
                                        uploadFailedWarning = it.uploadFailedWarning,
                                        addFileLabel = it.addFileLabel
                                    )
                                }
                                else -> null
                            }
                        },
                        formVersion = payload.content.formVersion,
                        preSubmit = payload.content.preSubmit?.let { preform ->
                            PreSubmit(
                                question = preform.confirmation.question,
                                buttons = preform.confirmation.buttons.mapTo(ArrayList()) {
                                    // The button action is matched by comparing value strings, and
                                    // an action matching no ButtonAction falls back to
                                    // ACTION_CANCEL. A form with no preSubmit gets null instead of
                                    // a PreSubmit with no buttons.
                                    ActionButton2(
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
                    // The responses map keeps the wire keys and their order, because mapValues
                    // only replaces the values.
                    FormResponse(
                        messageId = payload.messageId,
                        conversationId = payload.conversationId,
                        sender = sender,
                        timestamp = payload.timestamp,
                        formId = payload.content.id,
                        replyToMessageWithId = payload.content.replyToMessageId,
                        responses = payload.content.fields.mapValues {
                            // The decoded FormFieldType is looked up again by its value string,
                            // taking the first constant with that value, and TEXT_FIELD if none
                            // matches. A null type stays null. A null files list gives null values
                            // instead of an empty list.
                            AttributeValue(
                                type = it.value.type?.value?.let { name ->
                                    enumValues<FormFieldType>().find { fieldType -> fieldType.value == name }
                                        ?: FormFieldType.TEXT_FIELD
                                },
                                value = it.value.value,
                                values = it.value.files?.map { file ->
                                    ResponseItemValue(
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
                // A null or unknown payload is logged and yields null, so callers must treat a null
                // result as an event to skip.
                is Payload.Unknown, null -> {
                    // Both cases log the event id and yield null, so the event can be identified
                    // in the log even though nothing is produced.
                    Logger.log(6, "Unsupported payload for deliver message event with id $id", null, null)
                    null
                }
            }
            return result
        }

        /** Maps the field's validations to their domain form errors. */
        fun Payload.FormRequest.Field.mapValidations(): ArrayList<FormError3> =
            this.items.mapNotNullTo(ArrayList()) {
                // Each wire validation maps to its domain counterpart, with errorMessage first.
                // MaxTotalFilesSize maps to MaxTotalFileSize, and Regex and Required map to
                // RegexValidationRule and RequiredValidation.
                when (it) {
                    is Payload.FormRequest.Validation.Regex -> RegexValidationRule(
                        errorMessage = it.errorMessage,
                        value = it.value
                    )
                    is Payload.FormRequest.Validation.Required -> RequiredValidation(it.errorMessage)
                    is Payload.FormRequest.Validation.MaxSingleFileSize -> MaxSingleFileSize(
                        it.errorMessage,
                        it.limit
                    )
                    is Payload.FormRequest.Validation.MaxTotalFilesSize -> MaxTotalFileSize(
                        it.errorMessage,
                        it.limit
                    )
                    is Payload.FormRequest.Validation.MimeTypes -> MimeTypes(
                        it.errorMessage,
                        it.validMimeTypes
                    )
                    is Payload.FormRequest.Validation.MaxTextSize -> MaxTextSize(
                        it.errorMessage,
                        it.limit
                    )
                    else -> null
                }
            }

        /**
         * With generateAdapter = false Moshi creates no adapter for this sealed type, so choosing
         * System, User or Agent from JSON falls to an adapter registered with the Moshi instance
         * in use.
         */
        @JsonClass(generateAdapter = false)
        sealed class Sender : BaseViewHolder() {
            @JsonClass(generateAdapter = true)
            data class System(
                @Json(name = "id")
                val id: String?,
                @Json(name = "from")
                val from: String? = null,
                @Json(name = "subtype")
                val subType: String?,
            ) : Sender()

            /**
             * Has no properties, and its equals and hashCode make every User instance equal to
             * every other.
             */
            @JsonClass(generateAdapter = true)
            class User : Sender() {

                /**
                 * Any User equals any other User and nothing else, which fits a sender type that
                 * carries no data.
                 */
                override fun equals(other: Any?): Boolean {
                    return other is User
                }

                /**
                 * Uses the class's hash so that all equal instances share one hash code, keeping
                 * the equals and hashCode contract.
                 */
                override fun hashCode(): Int {
                    return User::class.java.hashCode()
                }
            }


            @JsonClass(generateAdapter = true)
            data class Agent(
                @Json(name = "agent_id")
                val agentId: String,
            ) : Sender()
        }

        sealed class Payload : BaseHolder() {
           /**
            * Answer to a chat menu, naming the chosen option and the menu message it replies to.
            */
           @JsonClass(generateAdapter = true)
           data class ChatMenuResponse(
               @Json(name = "message_id")
               val messageId: String,

               @Json(name = "conversation_id")
               val conversationId: String,

               @Json(name = "content")
               val content: Content,

               @Json(name = "timestamp")
               val timestamp: String?
           ) : Payload() {
               /**
                * Both ids are non-null and required, so a response missing either fails to decode.
                */
               @JsonClass(generateAdapter = true)
               data class Content(
                   @Json(name = "reply_to_message_id")
                   val replyToMessageId: String,

                   @Json(name = "chosen_option_id")
                   val chosenOptionId: String
               )
           }

           /**
            * A chat menu sent into the conversation, whose options become domain options with the
            * SEND_MESSAGE state.
            */
           @JsonClass(generateAdapter = true)
           data class ChatMenuRequest(
               @Json(name = "message_id")
               val messageId: String,

               @Json(name = "conversation_id")
               val conversationId: String,

               @Json(name = "content")
               val content: Content,

               @Json(name = "timestamp")
               val timestamp: String?
           ) : Payload() {
               @JsonClass(generateAdapter = true)
               data class Content(
                   @Json
                   val title: String?,

                   @Json(name = "horizontalAlignment")
                   val horizontalAlignment: Boolean?,

                   @Json(name = "options")
                   val options: List<ChatMenuOption>,

                   val message: String
               )

               @JsonClass(generateAdapter = true)
               data class ChatMenuOption(
                   val id: String,

                   val label: String
               )
           }

           /**
            * Answer to a chat input request, naming the request message it replies to.
            */
           @JsonClass(generateAdapter = true)
           data class ChatInputResponse(
               @Json(name = "message_id")
               val messageId: String,

               @Json(name = "conversation_id")
               val conversationId: String,

               @Json(name = "content")
               val content: Content,

               @Json(name = "timestamp")
               val timestamp: String?
           ) : Payload() {
               /**
                * Both fields are required and non-null.
                */
               @JsonClass(generateAdapter = true)
               data class Content(
                   @Json(name = "reply_to_message_id")
                   val replyToMessageId: String,

                   @Json(name = "answer")
                   val answer: String
               )
           }

           /**
            * Payload for contact form response message.
            */
           @JsonClass(generateAdapter = true)
           data class ContactFormResponse(
               @Json(name = "message_id")
               val messageId: String,

               @Json(name = "conversation_id")
               val conversationId: String,

               @Json(name = "content")
               val content: Content,

               @Json(name = "timestamp")
               val timestamp: String?
           ) : Payload() {
               /**
                * The message and replied-to id are required, while email and name may be absent
                * and become null.
                */
               @JsonClass(generateAdapter = true)
               data class Content(
                   @Json(name = "reply_to_message_id")
                   val replyToMessageId: String,

                   val message: String,

                   val email: String?,

                   val name: String?
               )
           }

           /**
            * Payload for request to display contact form.
            */
           @JsonClass(generateAdapter = true)
           data class ContactFormRequest(
               @Json(name = "message_id")
               val messageId: String,

               @Json(name = "conversation_id")
               val conversationId: String,

               @Json(name = "timestamp")
               val timestamp: String?
           ) : Payload()

           /**
            * Payload of a type that is not handled.
            */
           data class Unknown(
               @Json(name = "timestamp")
               val timestamp: String?
           ) : Payload()


            @JsonClass(generateAdapter = true)
            data class Text(
                @Json(name = "message_id")
                val messageId: String,
                @Json(name = "conversation_id")
                val conversationId: String,
                val content: Content,
                @Json(name = "timestamp")
                val timestamp: String?,
            ) : Payload() {

                /**
                 * Only text is required. Sources and subText default to null when absent, and
                 * title and contentType become null.
                 */
                @JsonClass(generateAdapter = true)
                data class Content(
                    @Json
                    val title: String?,
                    @Json
                    val text: String,
                    @Json
                    val contentType: String?,
                    @Json
                    val sources: List<MessageSource>? = null,
                    @Json
                    val subText: String? = null
                )

                /**
                 * Every field except helpCenterId and companyId is non-null with no default, so a
                 * source missing url, title, articleId or type makes the whole message fail to
                 * decode.
                 */
                @JsonClass(generateAdapter = true)
                data class MessageSource(
                    @Json val type: EventSource,
                    @Json val url: String,
                    @Json val title: String,
                    @Json val articleId: String,
                    @Json val helpCenterId: String?,
                    @Json val companyId: String?
                )
            }

            /**
             * A submitted form, keyed back to the form message through replyToMessageId.
             */
            @JsonClass(generateAdapter = true)
            data class FormResponse(
                @Json(name = "message_id")
                val messageId: String,
                @Json(name = "conversation_id")
                val conversationId: String,
                @Json(name = "content")
                val content: Content,
                @Json(name = "timestamp")
                val timestamp: String?,
            ) : Payload() {

                /**
                 * Fields maps each form field key to its submitted value. formVersion may be
                 * absent and then becomes null.
                 */
                @JsonClass(generateAdapter = true)
                data class Content(
                    @Json
                    val id: String,
                    @Json(name = "reply_to_message_id")
                    val replyToMessageId: String,
                    @Json
                    val fields: Map<String, ResponseField>,
                    @Json
                    val formVersion: Int?
                )

                /**
                 * All three parts are optional. The type is decoded straight into the domain
                 * FormFieldType, while value and files are copied as given.
                 */
                @JsonClass(generateAdapter = true)
                data class ResponseField(
                    @Json val type: FormFieldType?,
                    @Json val value: String?,
                    @Json val files: List<File>?
                )

                /**
                 * All five values are required, and size is a Long, so files larger than the Int
                 * range still decode.
                 */
                @JsonClass(generateAdapter = true)
                data class File(
                    @Json val checksum: String,
                    @Json val size: Long,
                    @Json val url: String,
                    @Json(name = "content_type") val contentType: String,
                    @Json val name: String
                )
            }


            /**
             * A file sent in the conversation, whose content holds its address and metadata.
             */
            @JsonClass(generateAdapter = true)
            data class Attachment(
                @Json(name = "message_id")
                val messageId: String,
                @Json(name = "conversation_id")
                val conversationId: String,
                val content: Content,
                @Json(name = "timestamp")
                val timestamp: String?,
            ) : Payload() {

                /**
                 * Every field is required, and content_type is the only key that differs from its
                 * property name.
                 */
                @JsonClass(generateAdapter = true)
                data class Content(
                    val url: String,
                    val name: String,
                    @Json(name = "content_type")
                    val contentType: String,
                    val size: Long,
                    val checksum: String
                )
            }

            /**
             * Request for a free-text answer from the user.
             */
            @JsonClass(generateAdapter = true)
            data class ChatInputRequest(
                @Json(name = "message_id")
                val messageId: String,
                @Json(name = "conversation_id")
                val conversationId: String,
                @Json(name = "content")
                val content: Content,
                @Json(name = "timestamp")
                val timestamp: String?
            ) : Payload() {

                /**
                 * Message and label are required, and placeholder may be absent and become null.
                 */
                @JsonClass(generateAdapter = true)
                data class Content(
                    val message: String,
                    val label: String,
                    val placeholder: String?
                )
            }

            @JsonClass(generateAdapter = true)
            data class CustomerSatisfactionRequest(
                @Json(name = "message_id")
                val messageId: String,
                @Json(name = "conversation_id")
                val conversationId: String,
                @Json(name = "content")
                val content: Content,
                @Json(name = "timestamp")
                val timestamp: String?
            ) : Payload() {

                @JsonClass(generateAdapter = true)
                data class Content(
                    @Json(name = "rating_type")
                    val ratingType: String,
                    @Json(name = "rating_question")
                    val ratingQuestion: String,
                    @Json(name = "followup_question")
                    val followUpQuestion: String,
                    @Json(name = "followup_question_placeholder_text")
                    val inputFieldHint: String,
                    @Json(name = "thank_you_message")
                    val thankYouMessage:  String
                )
            }

            /**
             * The user's rating, linked to the request message through replyToMessageId.
             */
            @JsonClass(generateAdapter = true)
            data class CustomerSatisfactionResponse(
                @Json(name = "message_id")
                val messageId: String,
                @Json(name = "conversation_id")
                val conversationId: String,
                @Json(name = "content")
                val content: Content,
                @Json(name = "timestamp")
                val timestamp: String?
            ) : Payload() {

                /**
                 * Score is a required Int. Comment is nullable with no default, so it may be
                 * missing.
                 */
                @JsonClass(generateAdapter = true)
                data class Content(
                    @Json(name = "reply_to_message_id")
                    val replyToMessageId: String,
                    @Json(name = "score")
                    val score: Int,
                    @Json(name = "comment")
                    val comment: String?
                )
            }

            /**
             * A form to show, holding its fields, optional labels and an optional confirmation
             * step.
             */
            @JsonClass(generateAdapter = true)
            data class FormRequest(
                @Json(name = "message_id") val messageId: String,
                @Json(name = "conversation_id") val conversationId: String,
                @Json(name = "content") val content: Content,
                @Json(name = "timestamp") val timestamp: String?
            ) : Payload() {
                @JsonClass(generateAdapter = true)
                data class Content(
                    @Json val id: String,
                    @Json val labels: Labels?,
                    @Json val fields: List<ItemsSource>,
                    @Json val preSubmit: PreSubmit?,
                    @Json val formVersion: Int?,
                    @Json val formType: ContactFormType?
                )

                @JsonClass(generateAdapter = true)
                data class PreSubmit(
                    @Json val confirmation: Confirmation
                ) {
                    /**
                     * The confirmation question and its buttons.
                     */
                    @JsonClass(generateAdapter = true)
                    data class Confirmation(
                        val question: String,
                        val buttons: List<Button>
                    )

                    @JsonClass(generateAdapter = true)
                    data class Button(
                        val label: String,
                        val action: ActionEventType
                    )
                }

                /**
                 * Each subtype returns its validations from getItems, which is how mapValidations
                 * reaches them through ItemsSource. Subtype selection is again left to the
                 * decoding Moshi instance.
                 */
                sealed class Field : ItemsSource() {
                    /**
                     * Key is required, while placeholder and label may be null. Validations is
                     * required but may be an empty list.
                     */
                    @JsonClass(generateAdapter = true)
                    data class TextField(
                        val key: String,
                        val placeholder: String?,
                        val label: String?,
                        val validations: List<BaseRequest>
                    ) : Field() {
                        /**
                         * Exposes the validations as items for mapValidations.
                         */
                        override fun getItems(): List<*> = validations
                    }

                    @JsonClass(generateAdapter = true)
                    data class TextArea(
                        val key: String,
                        val placeholder: String?,
                        val label: String?,
                        val validations: List<BaseRequest>
                    ) : Field() {
                        override fun getItems(): List<*> = validations
                    }

                    @JsonClass(generateAdapter = true)
                    data class Email(
                        val key: String,
                        val placeholder: String?,
                        val label: String?,
                        val validations: List<BaseRequest>
                    ) : Field() {
                        override fun getItems(): List<*> = validations
                    }

                    /**
                     * Adds a required list of option strings to the common field shape.
                     */
                    @JsonClass(generateAdapter = true)
                    data class Select(
                        val key: String,
                        val placeholder: String?,
                        val label: String?,
                        val validations: List<BaseRequest>,
                        val options: List<String>
                    ) : Field() {
                        override fun getItems(): List<*> = validations
                    }

                    /**
                     * Adds three optional display strings for file upload to the common field
                     * shape.
                     */
                    @JsonClass(generateAdapter = true)
                    data class Files(
                        val key: String,
                        val placeholder: String?,
                        val label: String?,
                        val validations: List<BaseRequest>,
                        val description: String?,
                        val uploadFailedWarning: String?,
                        val addFileLabel: String?
                    ) : Field() {
                        override fun getItems(): List<*> = validations
                    }
                }

                /**
                 * Validations lists are typed as List<BaseRequest>, so they may hold entries that
                 * are not Validation subtypes, and mapValidations discards those.
                 */
                sealed class Validation : BaseRequest() {
                    /**
                     * Only carries the message to show when the field is left empty.
                     */
                    @JsonClass(generateAdapter = true)
                    data class Required(val errorMessage: String) : Validation()

                    /**
                     * Value holds the pattern text, passed on unchanged as
                     * RegexValidationRule.value.
                     */
                    @JsonClass(generateAdapter = true)
                    data class Regex(val errorMessage: String, val value:String) : Validation()

                    /**
                     * Limit is a Long and is copied to MaxSingleFileSize unchanged.
                     */
                    @JsonClass(generateAdapter = true)
                    data class MaxSingleFileSize(val errorMessage: String, val limit:Long) : Validation()

                    /**
                     * Note the plural "Files" here, which maps to the singular domain
                     * MaxTotalFileSize.
                     */
                    @JsonClass(generateAdapter = true)
                    data class MaxTotalFilesSize(val errorMessage: String, val limit:Long) : Validation()

                    /**
                     * Allowed MIME types, with their errorMessage.
                     */
                    @JsonClass(generateAdapter = true)
                    data class MimeTypes(val errorMessage: String, val validMimeTypes: List<String>) : Validation()

                    /**
                     * Limit is a Long, copied to MaxTextSize unchanged.
                     */
                    @JsonClass(generateAdapter = true)
                    data class MaxTextSize(val errorMessage: String, val limit:Long) : Validation()
                }
            }
        }
    }

    /**
     * Payload is required, so decoding fails without it. It names the conversation and the time.
     */
    @JsonClass(generateAdapter = true)
    class EndConversation(
        override val id: String = UUID.randomUUID().toString(),
        val payload: Payload
    ) : WsEventDto() {

        override fun getTitle(): String = id

        @JsonClass(generateAdapter = true)
        class Payload(
            @Json(name = "conversation_id")
            val conversationId: String,
            @Json(name = "timestamp")
            val timestamp: String?
        )
    }

    /**
     * Unlike most payloads here, its timestamp is non-null and required, and formId is read from
     * the camel-case key "formId".
     */
    @JsonClass(generateAdapter = true)
    class FormSubmissionSuccessful(
        override val id: String = UUID.randomUUID().toString(),
        val payload: Payload
    ) : WsEventDto() {

        override fun getTitle(): String = id

        @JsonClass(generateAdapter = true)
        class Payload(
            @Json(name = "conversation_id")
            val conversationId: String,
            @Json(name = "timestamp")
            val timestamp: String,
            @Json(name = "message_id")
            val messageId: String,
            @Json(name = "formId")
            val formId: String
        )
    }

    /**
     * Carries only its id.
     */
    @JsonClass(generateAdapter = true)
    class Ping(
        override val id: String = UUID.randomUUID().toString(),
    ) : WsEventDto() {
        override fun getTitle(): String = id
    }

    /**
     * Carries only its id, like Ping.
     */
    @JsonClass(generateAdapter = true)
    class Pong(
        override val id: String = UUID.randomUUID().toString(),
    ) : WsEventDto() {
        override fun getTitle(): String = id
    }

    /**
     * Timestamp may be null, and both ids are required.
     */
    @JsonClass(generateAdapter = true)
    class MessageSeen(
        override val id: String = UUID.randomUUID().toString(),
        val payload: Payload,
    ) : WsEventDto() {
        override fun getTitle(): String = id

        @JsonClass(generateAdapter = true)
        data class Payload(
            @Json(name = "message_id") val messageId: String,
            @Json(name = "conversation_id") val conversationId: String,
            @Json(name = "timestamp") val timestamp: String?,
        )
    }

    /**
     * Timestamp is required and non-null, unlike the seen and delivered events.
     */
    @JsonClass(generateAdapter = true)
    class MessageSent(
        override val id: String = UUID.randomUUID().toString(),
        val payload: Payload,
    ) : WsEventDto() {
        override fun getTitle(): String = id

        @JsonClass(generateAdapter = true)
        data class Payload(
            @Json(name = "message_id") val messageId: String,
            @Json(name = "conversation_id") val conversationId: String,
            @Json(name = "timestamp") val timestamp: String,
        )
    }

    /**
     * Same payload shape as MessageSeen, with a nullable timestamp.
     */
    @JsonClass(generateAdapter = true)
    class MessageDelivered(
        override val id: String = UUID.randomUUID().toString(),
        val payload: Payload,
    ) : WsEventDto() {
        override fun getTitle(): String = id

        @JsonClass(generateAdapter = true)
        data class Payload(
            @Json(name = "message_id") val messageId: String,
            @Json(name = "conversation_id") val conversationId: String,
            @Json(name = "timestamp") val timestamp: String?,
        )
    }

    /**
     * Its Payload.Sender is a plain class of strings, separate from DeliverMessage.Sender and its
     * subtypes.
     */
    @JsonClass(generateAdapter = true)
    class SenderJoined(
        override val id: String = UUID.randomUUID().toString(),
        val payload: Payload,
    ) : WsEventDto() {
        override fun getTitle(): String = id

        @JsonClass(generateAdapter = true)
        class Payload(
            val sender: Sender,
            @Json(name = "senderName") val senderName: String?,
            val avatarUrl: String?,
            @Json(name = "conversation_id") val conversationId: String,
            @Json(name = "timestamp") val timestamp: String?,
        ) {
            /**
             * Id is required. Type and subtype may be null, and subtype is read from the key
             * "subtype".
             */
            @JsonClass(generateAdapter = true)
            class Sender(
                val id: String,
                val type: String?,
                @Json(name = "subtype")val subType: String?,
            )
        }
    }

    /**
     * Origin is required and language is optional.
     */
    @JsonClass(generateAdapter = true)
    class StartConversation(
        override val id: String = UUID.randomUUID().toString(),
        val payload: Payload,
    ) : WsEventDto() {
        override fun getTitle(): String = id

        @JsonClass(generateAdapter = true)
        class Payload(
            val origin: String,
            val language: String?,
            @Json(name = "timestamp") val timestamp: String?,
        )
    }

    /**
     * A data class, so two instances with equal id and payload compare equal. Only payload.type is
     * required, and name, email and token default to null.
     */
    @JsonClass(generateAdapter = true)
    data class IdentifyMe(
        override val id: String = UUID.randomUUID().toString(),
        val payload: Payload
    ) : WsEventDto() {
        override fun getTitle(): String = id

        @JsonClass(generateAdapter = true)
        data class Payload(
            val type: String,
            val name: String? = null,
            val email: String? = null,
            val token: String? = null,
        )
    }

    /**
     * Carries only its id.
     */
    @JsonClass(generateAdapter = true)
    class IdentityVerified(
        override val id: String = UUID.randomUUID().toString(),
    ) : WsEventDto() {
        override fun getTitle(): String = id
    }

    /**
     * Names the conversation that messaging applies to.
     */
    @JsonClass(generateAdapter = true)
    class MessagingAllowed(
        override val id: String = UUID.randomUUID().toString(),
        val payload: Payload,
    ) : WsEventDto() {
        override fun getTitle(): String = id

        @JsonClass(generateAdapter = true)
        class Payload(
            @Json(name = "conversation_id") val conversationId: String,
            @Json(name = "timestamp") val timestamp: String?,
        )
    }

    /**
     * Same payload shape as MessagingAllowed.
     */
    @JsonClass(generateAdapter = true)
    class MessagingDisallowed(
        override val id: String = UUID.randomUUID().toString(),
        val payload: Payload,
    ) : WsEventDto() {
        override fun getTitle(): String = id

        @JsonClass(generateAdapter = true)
        class Payload(
            @Json(name = "conversation_id") val conversationId: String,
            @Json(name = "timestamp") val timestamp: String?,
        )
    }

    /**
     * Sender is typed as BaseViewHolder, the supertype of DeliverMessage.Sender, so decoding it
     * depends on the adapter the Moshi instance holds for that type.
     */
    @JsonClass(generateAdapter = true)
    class TypingStarted(
        override val id: String = UUID.randomUUID().toString(),
        val sender: BaseViewHolder,
        val payload: Payload,
    ) : WsEventDto() {
        override fun getTitle(): String = id

        @JsonClass(generateAdapter = true)
        class Payload(
            @Json(name = "conversation_id") val conversationId: String,
            @Json(name = "timestamp") val timestamp: String?,
        )
    }

    /**
     * Payload holds only an optional timestamp.
     */
    @JsonClass(generateAdapter = true)
    class UserUnbanned(override val id: String = UUID.randomUUID().toString(), val payload: Payload) : WsEventDto() {
        @JsonClass(generateAdapter = true)
        data class Payload(@Json(name = "timestamp") val timestamp: String?)
        override fun getTitle() = id
    }

    /**
     * Same shape as UserUnbanned.
     */
    @JsonClass(generateAdapter = true)
    class UserBanned(override val id: String = UUID.randomUUID().toString(), val payload: Payload) : WsEventDto() {
        @JsonClass(generateAdapter = true)
        data class Payload(@Json(name = "timestamp") val timestamp: String?)
        override fun getTitle() = id
    }

    /**
     * Does not override getTitle, so it uses the root's version, which also returns the id.
     */
    @JsonClass(generateAdapter = true)
    class AgentAssigned(
        override val id: String = UUID.randomUUID().toString(),
        val payload: Payload,
    ) : WsEventDto() {
        /**
         * Id and name are required, while avatar_url and the timestamp may be null.
         */
        @JsonClass(generateAdapter = true)
        class Payload(
            val id: String,
            val name: String,
            @Json(name = "avatar_url")
            val avatarUrl: String?,
            @Json(name = "conversation_id")
            val conversationId: String,
            @Json(name = "timestamp")
            val timestamp: String?,
        )
    }

    @JsonClass(generateAdapter = true)
    class AgentAssignmentRequested(
        override val id: String = UUID.randomUUID().toString(),
        val payload: Payload
    ) : WsEventDto() {

        @JsonClass(generateAdapter = true)
        class Payload(
            @Json(name = "conversation_id")
            val conversationId: String,
            @Json(name = "timestamp")
            val timestamp: String?
        )
    }

    /**
     * Timestamp and agent_id are both required, unlike the other agent events.
     */
    @JsonClass(generateAdapter = true)
    class AgentUnassigned(
        override val id: String = UUID.randomUUID().toString(),
        val payload: Payload
    ) : WsEventDto() {

        @JsonClass(generateAdapter = true)
        class Payload(
            @Json(name = "conversation_id")
            val conversationId: String,
            @Json(name = "timestamp")
            val timestamp: String,
            @Json(name = "agent_id")
            val agentId : String
        )
    }

    /**
     * The only event whose id has no default, so JSON without "id" fails to decode, and code
     * building one must supply an id.
     */
    @JsonClass(generateAdapter = true)
    class CommandExecutionFailed(override val id: String, val payload: Payload) : WsEventDto() {
        /**
         * Error code, command id and timestamp are required. Conversation id, kind and
         * failedValidations may be null.
         */
        @JsonClass(generateAdapter = true)
        data class Payload(
            @Json(name = "conversation_id")
            val conversationId: String?,
            @Json(name = "error_code")
            val errorCode: String,
            @Json(name = "command_id")
            val commandId: String,
            @Json(name = "timestamp")
            val timestamp: String,
            @Json(name = "kind")
            val kind: String?,
            @Json(name = "failedValidations")
            val failedValidations: List<FailedValidations>?
        ) {

            /**
             * Validation is typed as BaseRequest, so the failing rule is decoded through whatever
             * adapter handles that type.
             */
            @JsonClass(generateAdapter = true)
            data class FailedValidations(
                @Json
                val type: String,
                @Json
                val fieldId: String,
                @Json
                val validation: BaseRequest
            )
        }
    }

    /**
     * Besides the payload, this event has a required top-level kind string.
     */
    @JsonClass(generateAdapter = true)
    class ConversationEnded(
        override val id: String = UUID.randomUUID().toString(),
        val kind: String,
        val payload: Payload
    ) : WsEventDto() {

        @JsonClass(generateAdapter = true)
        class Payload(
            @Json(name = "conversation_id")
            val conversationId: String,
            @Json(name = "timestamp")
            val timestamp: String?,
        )
    }

    /**
     * org_name is required and becomes organizationName, while the timestamp may be null.
     */
    @JsonClass(generateAdapter = true)
    class ConversationStarted(
        override val id: String = UUID.randomUUID().toString(),
        val payload: Payload
    ) : WsEventDto() {

        @JsonClass(generateAdapter = true)
        class Payload(
            @Json(name = "conversation_id")
            val conversationId: String,
            @Json(name = "org_name")
            val organizationName: String,
            @Json(name = "timestamp")
            val timestamp: String?
        )
    }
}
