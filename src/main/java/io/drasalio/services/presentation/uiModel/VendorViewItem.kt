/*
 * Presentation model of a vendor's contact details, images and address.
 */
package io.drasalio.services.presentation.uiModel

/**
 * Only the last three fields are optional, defaulting to null.
 */
data class VendorViewItem(
    val id: String,
    val name: String,
    val description: String,
    val email: String,
    val website: String,
    val coverUrl: String,
    val logoUrl: String,
    val phone: String,
    val address: String,
    val occupancy: Int? = null,
    val stallLocation: String? = null,
    val eventMapImageUrl: String? = null,
)
