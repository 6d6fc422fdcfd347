/*
 * Flattens a paged hobby payload into view items, using each item's key as id and its value as
 * title.
 */
package io.drasalio.core.data.profile.model

import io.drasalio.core.presentation.model.HobbyViewItem
import io.drasalio.shared.common.infrastructure.model.PagingDtoWrapper

fun PagingDtoWrapper<HobbyItem>.toUIModel() = items.map { hobbyItem ->
    HobbyViewItem(
        id = hobbyItem.key,
        title = hobbyItem.value
    )
}
