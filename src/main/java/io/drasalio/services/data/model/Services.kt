/*
 * Maps service DTOs into ServiceViewItem entries and resolves an ActionType into a button label,
 * action kind and value. The three ActionType helpers check fields in the same order (promo code,
 * link, contact, email), so label, type and value all come from one field. Every toUIModel picks
 * localized text through getLocalizationByCurrentLang. Only the ServiceDetailNew mappings turn the
 * category key into text via AppResources and copy the action, exclusivity and user-id flags; the
 * ServiceDetail ones pass fixed defaults.
 */
package io.drasalio.services.data.model

import io.drasalio.android.services.R
import io.drasalio.core.extensions.EMPTY
import io.drasalio.core.resources.AppResources
import io.drasalio.services.presentation.uiModel.ServiceViewItem
import io.drasalio.shared.common.infrastructure.model.PagingDtoWrapper
import java.util.Locale

/**
 * Returns the resource id for the first non-empty field; null when all four are null or empty. For
 * example, promoCode "" and link "x" give button_proceed.
 */
fun ActionType.getLabel(): Int? =
    when {
        promoCode?.isNotEmpty() == true -> R.string.button_redeem
        link?.isNotEmpty() == true -> R.string.button_proceed
        contact?.isNotEmpty() == true -> R.string.button_contact
        email?.isNotEmpty() == true -> R.string.button_email
        else -> null
    }

/**
 * Must keep the same order as getLabel and getValue, or the button text and the action performed
 * would disagree.
 */
fun ActionType.getType() =
    when {
        promoCode?.isNotEmpty() == true -> Action.PROMOCODE
        link?.isNotEmpty() == true -> Action.LINK
        contact?.isNotEmpty() == true -> Action.CONTACT
        email?.isNotEmpty() == true -> Action.EMAIL
        else -> null
    }

/**
 * Returns the text of the field that getType selected, so callers can pair the Action with its
 * value.
 */
fun ActionType.getValue() =
    when {
        promoCode?.isNotEmpty() == true -> promoCode
        link?.isNotEmpty() == true -> link
        contact?.isNotEmpty() == true -> contact
        email?.isNotEmpty() == true -> email
        else -> null
    }

/**
 * Maps each page item; category, action, vendor and flags are not read from ServiceDetail and get
 * empty or false values.
 */
fun PagingDtoWrapper<ServiceDetail>.toUIModel(): List<ServiceViewItem> =
    items.map { serviceDetail ->
        ServiceViewItem(
            id = serviceDetail.id,
            serviceName = serviceDetail.title.translations.getLocalizationByCurrentLang(),
            serviceTitle = serviceDetail.title.translations.getLocalizationByCurrentLang(),
            serviceDescription = serviceDetail.description.translations.getLocalizationByCurrentLang(),
            categoryName = "",
            benefitsPromoText = String.EMPTY,
            price = null,
            coverUrl = serviceDetail.images.firstOrNull()?.publicUrl ?: String.EMPTY,
            actionButton = null, isExclusive = false, isSendUserId = false
        )
    }

/**
 * An unknown category key gives an empty categoryName rather than failing. isSendUserId is
 * compared with true, so a null value counts as false.
 */
fun PagingDtoWrapper<ServiceDetailNew>.toUIModel(resources: AppResources): List<ServiceViewItem> =
    items.map { serviceDetail ->
        ServiceViewItem(
            id = serviceDetail.id,
            serviceName = serviceDetail.title.translations.getLocalizationByCurrentLang(),
            serviceTitle = serviceDetail.title.translations.getLocalizationByCurrentLang(),
            serviceDescription = serviceDetail.description.translations.getLocalizationByCurrentLang(),
            categoryName =
                serviceDetail
                    .category
                    .getCategoryNameResId()
                    ?.let { resId -> resources.getString(resId) }
                    ?: "",
            benefitsPromoText = String.EMPTY,
            price = null,
            coverUrl = serviceDetail.images.firstOrNull()?.publicUrl ?: String.EMPTY,
            actionButton = serviceDetail.actionType,
            isExclusive = serviceDetail.exclusive,
            isSendUserId = serviceDetail.isSendUserId == true,
            vendor = serviceDetail.vendor.toUIModel()
        )
    }

/**
 * Copies categoryName as stored on the DTO, with no resource lookup.
 */
fun ServiceDetail.toUIModel() =
    ServiceViewItem(
        id = id,
        serviceName = title.translations.getLocalizationByCurrentLang(),
        serviceTitle = title.translations.getLocalizationByCurrentLang(),
        serviceDescription = description.translations.getLocalizationByCurrentLang(),
        categoryName = categoryName,
        benefitsPromoText = String.EMPTY,
            price = null,
        coverUrl = images.firstOrNull()?.publicUrl ?: String.EMPTY,
        actionButton = null, isExclusive = false, isSendUserId = false
    )

/**
 * Same mapping as the paged ServiceDetailNew version, except that no vendor is passed.
 */
fun ServiceDetailNew.toUIModel(resources: AppResources) =
    ServiceViewItem(
        id = id,
        serviceName = title.translations.getLocalizationByCurrentLang(),
        serviceTitle = title.translations.getLocalizationByCurrentLang(),
        serviceDescription = description.translations.getLocalizationByCurrentLang(),
        categoryName =
            category
                .getCategoryNameResId()
                ?.let { resId -> resources.getString(resId) }
                ?: "",
        benefitsPromoText = String.EMPTY,
            price = null,
        coverUrl = images.firstOrNull()?.publicUrl ?: String.EMPTY,
        actionButton = actionType,
        isExclusive = exclusive,
        isSendUserId = isSendUserId == true
    )

/**
 * Matches exact, case-sensitive keys; any other string yields null, which the callers turn into an
 * empty name.
 */
private fun String.getCategoryNameResId(): Int? =
    when (this) {
        "CLEANING" -> R.string.service_category_cleaning
        "FOOD_AND_DRINKS" -> R.string.service_category_food
        "HEALTH_CARE" -> R.string.service_category_health_care
        "SHOPPING" -> R.string.service_category_shopping
        "SPORT_AND_FITNESS" -> R.string.service_category_sport
        "THINGS_TO_DO" -> R.string.service_category_things_to_do
        "UTILITIES" -> R.string.service_category_utilities
        "WELLNESS" -> R.string.service_category_wellness
        "FREE_TIME" -> R.string.service_category_free_time
        "HOT_DESKS" -> R.string.service_category_hot_desks
        "EMPLOYEE_BENEFITS" -> R.string.service_category_employee_benefits
        "MEETING_ROOMS" -> R.string.service_category_meeting_rooms
        "PARKING" -> R.string.service_category_parking
        "MEMBER_BENEFITS" -> R.string.service_category_members_benefits
        else -> null
    }

/**
 * An empty list gives an empty string, which also makes the later get(0) call safe.
 */
private fun List<Translation>.getLocalizationByCurrentLang(): String =
    if (isEmpty()) {
        ""
    } else {
        // Fallback order: a tag whose primary language matches the device's, then a tag exactly
        // equal to "en", then the first entry. For example, with device locale de-AT and tags [en,
        // de-DE], de-DE wins because both reduce to "de".
        firstOrNull { translation -> Locale.forLanguageTag(translation.language).language == Locale.getDefault().language }
            ?.text
            ?: firstOrNull { it.language == "en" }
                ?.text
                ?: get(0).text
    }
