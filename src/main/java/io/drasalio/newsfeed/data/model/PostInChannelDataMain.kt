/*
 * Content part of a channel post: title and description each carry per-language text in a
 * TranslationsDto, alongside a list of images.
 */
package io.drasalio.newsfeed.data.model

import com.google.gson.annotations.SerializedName
import io.drasalio.core.domain.model.Image
import io.drasalio.shared.common.data.model.TranslationsDto

data class PostInChannelDataMain (
    @SerializedName("title") val title: TranslationsDto,
    @SerializedName("description") val description: TranslationsDto,
    @SerializedName("images") val images: List<Image>
)
