/*
 * Full poll answer as read back, with its id, author, voters and voter count, and its per-language
 * texts in a paging wrapper.
 */
package io.drasalio.newsfeed.data.model

import com.google.gson.annotations.SerializedName
import io.drasalio.shared.common.infrastructure.model.PagingDtoWrapper

/**
 * The voter count comes from its own key and is not computed from answeredUserIds.
 */
data class PollAnswerFull(
    @SerializedName("answer_id")
    val answerId: String,
    @SerializedName("author_id")
    val authorId: String,
    @SerializedName("answered_user_ids")
    val answeredUserIds: List<String>,
    @SerializedName("answered_user_ids_count")
    val answeredUserIdsCount: Int,
    @SerializedName("localizations")
    val localizations: PagingDtoWrapper<PollLocalization>,
)
