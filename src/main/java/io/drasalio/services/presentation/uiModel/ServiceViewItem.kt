/*
 * Immutable presentation model of one service: display text, cover image, optional price and
 * action, flags, and optional vendor and occupancy.
 */
package io.drasalio.services.presentation.uiModel

import io.drasalio.services.data.model.ActionType
import io.drasalio.services.domain.models.Occupancy
import io.drasalio.shared.common.model.Price

/**
 * Only vendor and occupancy may be omitted, defaulting to null.
 */
data class ServiceViewItem(
    val id: String,
    val serviceName: String,
    val serviceTitle: String,
    val serviceDescription: String,
    val categoryName: String,
    val benefitsPromoText: String,
    val coverUrl: String,
    val price: Price?,
    val actionButton: ActionType?,
    val isExclusive: Boolean,
    val isSendUserId: Boolean,
    val vendor: VendorViewItem? = null,
    val occupancy: Occupancy? = null,
)
