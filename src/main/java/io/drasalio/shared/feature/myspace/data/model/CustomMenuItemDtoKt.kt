/*
 * Converts a decoded menu item to the domain model, keeping only the icon's url; actionUrl is null
 * when action or externalUrl is absent.
 */
@file:JvmName("CustomMenuItemDtoKt")

package io.drasalio.shared.feature.myspace.data.model

import io.drasalio.shared.common.data.model.toDomain
import io.drasalio.shared.feature.myspace.domain.model.CustomMenuItem

internal fun CustomMenuItemDto.toDomain() = CustomMenuItem(
    id = id,
    title = title.toDomain(),
    order = order,
    iconUrl = icon.url,
    type = type,
    actionUrl = action?.externalUrl
)
