/*
 * Carries a post's content block; title, description, images and tags may each be null, so readers
 * must handle any of them missing.
 */
package io.drasalio.newsfeed.data.model

import com.google.gson.annotations.SerializedName
import io.drasalio.core.domain.model.Description
import io.drasalio.core.domain.model.Images
import io.drasalio.core.domain.model.Title
import io.drasalio.shared.common.infrastructure.model.PagingDtoWrapper

/**
 * Title, description and tags arrive inside PagingDtoWrapper, while images are read as a plain
 * Images value.
 */
data class NewsfeedPostDataEntry(
    @SerializedName("title")
    val title: PagingDtoWrapper<Title>?,
    @SerializedName("description")
    val description: PagingDtoWrapper<Description>?,
    @SerializedName("images")
    val images: Images?,
    @SerializedName("tags")
    val tags: PagingDtoWrapper<TagItemDto>?,
)
