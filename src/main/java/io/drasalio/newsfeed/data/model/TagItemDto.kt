package io.drasalio.newsfeed.data.model

import com.google.gson.annotations.SerializedName

data class TagItemDto(
    @SerializedName("id")
    val id: String,
    @SerializedName("space_id")
    val spaceId: String,
    @SerializedName("title_collection")
    val titleCollection: TagTitleDto?,
)
