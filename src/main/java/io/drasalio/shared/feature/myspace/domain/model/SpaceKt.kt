@file:JvmName("SpaceKt")

package io.drasalio.shared.feature.myspace.domain.model

import io.drasalio.shared.feature.myspace.presentation.model.SpaceViewItem

/** The space as a row of the space list, with the user's roles in it and its gateway. */
fun Space.toUIModel(
    userId: String,
    portfolioId: String,
    portfolioName: String?,
    gatewayId: String?,
    roles: List<Role>,
): SpaceViewItem = SpaceViewItem(
    id = id,
    userId = userId,
    name = name,
    description = null,
    type = null,
    header = headerUrl,
    logoUrlLight = lightLogo,
    logoUrlDark = darkLogo,
    portfolioId = portfolioId,
    portfolioName = portfolioName,
    gatewayId = gatewayId,
    address = null,
    roles = roles,
)
