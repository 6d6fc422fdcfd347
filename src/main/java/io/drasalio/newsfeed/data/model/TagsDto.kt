/*
 * Converts a page of tag DTOs into domain Tags, keeping id and translations and dropping the space
 * id.
 */
package io.drasalio.newsfeed.data.model

import io.drasalio.newsfeed.domain.model.Tag
import io.drasalio.shared.common.infrastructure.model.PagingDtoWrapper

fun PagingDtoWrapper<TagItemDto>.toDomain(): List<Tag> = items.map {
    // A null title collection or null translations both give an empty list.
    Tag(
        id = it.id,
        translations = it.titleCollection?.translations ?: emptyList()
    )
}
