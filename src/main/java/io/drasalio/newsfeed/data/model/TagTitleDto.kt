/*
 * Holds a tag's translations; the list is null when Gson finds no such key.
 */
package io.drasalio.newsfeed.data.model

import com.google.gson.annotations.SerializedName

data class TagTitleDto(
    @SerializedName("translations")
    val translations: List<TagTranslationDto>?,
)
