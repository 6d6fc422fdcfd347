/*
 * Carries a poll's votes from JSON; the "answers" key fills votes, a paged wrapper of VoteAnswer
 * items.
 */
package io.drasalio.newsfeed.data.model

import com.google.gson.annotations.SerializedName
import io.drasalio.shared.common.infrastructure.model.PagingDtoWrapper

data class PollVotes(
    @SerializedName("poll_id") val pollId: String,
    @SerializedName("author_id") val authorId: String,
    @SerializedName("answers") val votes: PagingDtoWrapper<VoteAnswer>
)
