package io.drasalio.shared.feature.premoving.infrastructure.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class PremovingActionDto(
    val label: List<LocalizationDto>,
    val title: List<LocalizationDto>,
    val description: List<LocalizationDto>,
    @SerialName("image_url") val imageUrl: String,
    @SerialName("action_type") val actionType: ActionType,
) {

    /**
     * A sealed interface is decoded polymorphically, so each payload needs a type discriminator
     * naming Link or Contact.
     */
    @Serializable
    sealed interface ActionType {

        /**
         * The url is localized like the text fields.
         */
        @Serializable
        data class Link(
            val url: List<LocalizationDto>,
            val icon: String,
            val label: List<LocalizationDto>? = null,
        ) : ActionType

        /**
         * Every field defaults to null, so a contact entry with any subset of keys still decodes;
         * the email and phone options are each independently optional.
         */
        @Serializable
        data class Contact(
            val email: String? = null,
            val subject: List<LocalizationDto>? = null,
            val body: List<LocalizationDto>? = null,
            @SerialName("phone_number") val phoneNumber: String? = null,
            val icon: String? = null,
            @SerialName("mail_label") val mailLabel: List<LocalizationDto>? = null,
            @SerialName("call_label") val callLabel: List<LocalizationDto>? = null,
        ) : ActionType
    }
}
