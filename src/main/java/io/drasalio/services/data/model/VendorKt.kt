/*
 * Converts vendor data into presentation models: a paged wrapper's vendors become a list of
 * ServiceViewItem, and a single Vendor becomes a VendorViewItem, both filled from the vendor's
 * profile.
 */
@file:JvmName("VendorKt")

package io.drasalio.services.data.model

import io.drasalio.core.extensions.EMPTY
import io.drasalio.services.presentation.uiModel.ServiceViewItem
import io.drasalio.services.presentation.uiModel.VendorViewItem
import io.drasalio.shared.common.infrastructure.model.PagingDtoWrapper

/**
 * Maps the page's items in order, one view item per vendor, and an empty page gives an empty list.
 */
internal fun PagingDtoWrapper<Vendor>.toUIModel() = items.map {
    // The display name fills the name, title and description alike, the promo text is empty, and
    // the four trailing positional arguments are fixed as null, null, false, false.
    ServiceViewItem(
        id = it.id,
        serviceName = it.profile.displayName,
        serviceTitle = it.profile.displayName,
        serviceDescription = it.profile.displayName,
        categoryName = it.category.name,
        benefitsPromoText = String.EMPTY,
        coverUrl = it.profile.cover.url,
        null,
        null,
        false,
        false,
    )
}

/**
 * A missing phone or address becomes an empty string.
 */
internal fun Vendor.toUIModel(): VendorViewItem = VendorViewItem(
    id = id,
    name = this.profile.displayName,
    description = this.profile.description,
    email = this.profile.email,
    website = this.profile.website,
    coverUrl = this.profile.cover.url,
    logoUrl = this.profile.logo.url,
    phone = this.individualContact.details?.phoneNumber ?: String.EMPTY,
    address = this.individualContact.address?.toString() ?: String.EMPTY,
)
