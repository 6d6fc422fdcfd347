/*
 * Models a poll post read through Gson, with each property bound to the snake_case key named in
 * its SerializedName annotation.
 */
package io.drasalio.newsfeed.data.model

import com.google.gson.annotations.SerializedName
import io.drasalio.core.data.core.model.TargetDto

/**
 * Targets are held both here and inside settings, as two separate lists.
 */
data class PollPostDetails(
    @SerializedName("poll_id")
    val pollId: String,
    @SerializedName("author_id")
    val authorId: String,
    @SerializedName("hierarchy_parent_id")
    val hierarchyParentId: String,
    @SerializedName("data")
    val data: AnswerData,
    @SerializedName("settings")
    val settings: PollSettingsFull,
    @SerializedName("targets")
    val targets: List<TargetDto>,
)
