/*
 * Maps a VendorDetail to the VendorViewItem shown in the UI, taking texts and image URLs from its
 * profile.
 */
@file:JvmName("VendorDetailKt")

package io.drasalio.services.data.model

import io.drasalio.core.extensions.EMPTY
import io.drasalio.services.presentation.uiModel.VendorViewItem

/**
 * Arguments are positional; the last two, phone and address, get String.EMPTY.
 */
internal fun VendorDetail.toUIModel() = VendorViewItem(
    id,
    profile.displayName,
    profile.description,
    profile.email,
    profile.website,
    profile.cover.url,
    profile.logo.url,
    String.EMPTY,
    String.EMPTY,
)
