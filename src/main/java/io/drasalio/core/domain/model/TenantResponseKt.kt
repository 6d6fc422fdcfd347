/*
 * Maps a TenantShort to a TenantViewItem, using viewName as the title. TenantShort has no location
 * name or logo URL, so callers pass them in or get String.EMPTY.
 */
@file:JvmName("TenantResponseKt")

package io.drasalio.core.domain.model

import io.drasalio.core.extensions.EMPTY
import io.drasalio.core.presentation.model.tenants.TenantViewItem

fun TenantShort.toUIModel(locationName: String = String.EMPTY, logoUrl: String = String.EMPTY) =
    TenantViewItem(
        id = id,
        title = viewName,
        locationName = locationName,
        logoUrl = logoUrl
    )
