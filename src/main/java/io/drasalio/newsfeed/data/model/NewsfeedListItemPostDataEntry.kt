/*
 * Holds a post's content as Gson reads it from the post_data_entry object.
 */
package io.drasalio.newsfeed.data.model

import com.google.gson.annotations.SerializedName

import io.drasalio.core.domain.model.Image
import io.drasalio.shared.common.data.model.TranslationsDto

data class NewsfeedListItemPostDataEntry(
    @SerializedName("title") val title: TranslationsDto?,
    @SerializedName("description") val description: TranslationsDto?,
    @SerializedName("images") val images: List<Image>?,
)
