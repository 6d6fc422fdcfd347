/*
 * Holds the votes for one poll and author, with answers paged through the shared infrastructure
 * PagingDtoWrapper rather than this package's class of that name.
 */
package io.drasalio.core.domain.model

import com.google.gson.annotations.SerializedName

data class PollVotesResponse (
    @SerializedName("poll_id") val pollId: String,
    @SerializedName("author_id") val authorId: String,
    @SerializedName("answers") val answers: io.drasalio.shared.common.infrastructure.model.PagingDtoWrapper<Answer>
)
