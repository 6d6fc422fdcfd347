package io.drasalio.shared.feature.premoving.infrastructure.model

import io.drasalio.shared.feature.premoving.domain.model.PremovingAction
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PremovingActionDto(
    val label: List<LocalizationDto>,
    val title: List<LocalizationDto>,
    val description: List<LocalizationDto>,
    @SerialName("image_url") val imageUrl: String,
    @SerialName("action_type") val actionType: ActionType,
) {

    /**
     * Being sealed and serializable, kotlinx.serialization decodes it polymorphically and picks
     * Link or Contact from the class discriminator in the input.
     */
    @Serializable
    sealed interface ActionType {

        @Serializable
        data class Link(
            val url: List<LocalizationDto>,
            val icon: String,
            val label: List<LocalizationDto>? = null,
        ) : ActionType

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

internal fun PremovingActionDto.toDomain(language: String, done: Boolean): PremovingAction {
    // error throws IllegalStateException, so one missing required text fails the whole conversion;
    // for example, entries en "Pack" and fr "Emballer" with language "de" give "Pack", but with
    // neither a "de" nor an "en" entry it throws.
    val label = label.inLanguage(language) ?: error("Label not filled")
    val title = title.inLanguage(language) ?: error("Title not filled")
    val description = description.inLanguage(language) ?: error("Description not filled")
    val image = imageUrl

    val resolvedAction = when (val rawAction = actionType) {
        is PremovingActionDto.ActionType.Contact -> PremovingAction.Action.Contact(
            phoneNumber = rawAction.phoneNumber,
            email = rawAction.email,
            subject = rawAction.subject?.inLanguage(language),
            body = rawAction.body?.inLanguage(language),
            icon = rawAction.icon.toIcon(PremovingAction.Icon.CheckCircle),
            mailLabel = rawAction.mailLabel
                ?.takeIf { it.isNotEmpty() }
                ?.inLanguage(language),
            callLabel = rawAction.callLabel
                ?.takeIf { it.isNotEmpty() }
                ?.inLanguage(language),
        )

        is PremovingActionDto.ActionType.Link -> PremovingAction.Action.Link(
            url = rawAction.url.inLanguage(language) ?: error("Action URL not filled"),
            icon = rawAction.icon.toIcon(PremovingAction.Icon.Tool),
            label = rawAction.label
                ?.takeIf { it.isNotEmpty() }
                ?.inLanguage(language),
        )
    }

    return PremovingAction(
        label = label,
        title = title,
        description = description,
        imageUrl = image,
        action = resolvedAction,
        done = done,
    )
}

/**
 * Only these exact lowercase names match; any other string, or null, returns the caller's default.
 */
private fun String?.toIcon(default: PremovingAction.Icon): PremovingAction.Icon {
    return when (this) {
        "shopping_cart" -> PremovingAction.Icon.ShoppingCart
        "check_circle" -> PremovingAction.Icon.CheckCircle
        "calendar" -> PremovingAction.Icon.Calendar
        "mail" -> PremovingAction.Icon.Mail
        "tool" -> PremovingAction.Icon.Tool
        "internet" -> PremovingAction.Icon.Internet
        "document" -> PremovingAction.Icon.Document
        else -> default
    }
}

// Value for the requested language, falling back to the default language.
internal fun List<LocalizationDto>.inLanguage(
    language: String,
    defaultLanguage: String = "en",
): String? =
    find { it.language == language }?.value
        ?: find { it.language == defaultLanguage }?.value
