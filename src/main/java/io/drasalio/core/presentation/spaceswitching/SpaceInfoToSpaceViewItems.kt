/*
 * Maps a SpaceInfo to view items for the space-switching paging list, keeping only the role types
 * of roles whose target type is tenant.
 */
package io.drasalio.core.presentation.spaceswitching

import io.drasalio.shared.feature.myspace.domain.model.SpaceInfo
import io.drasalio.shared.feature.myspace.domain.model.toUIModel
import io.drasalio.shared.feature.myspace.presentation.model.SpaceViewItem

internal fun SpaceInfo.toSpaceViewItems(): List<SpaceViewItem> {
    // The list is empty when space is null; otherwise it holds exactly one item.
    return listOfNotNull(
        space?.toUIModel(
            userId,
            portfolio.id,
            portfolio.name,
            gatewayId,
            roles
                .filter { it.targetType == "tenant" }
                .map { it.roleType },
        )
    )
}
