package io.drasalio.core.domain.model

import com.google.gson.annotations.SerializedName
import io.drasalio.shared.common.infrastructure.model.PagingDtoWrapper

/**
 * Gson-mapped answer with its id and a paged wrapper of votes.
 */
data class Answer(
    @SerializedName("answer_id") val answerId: String,
    @SerializedName("votes") val votes: PagingDtoWrapper<Vote>
)
