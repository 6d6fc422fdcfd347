/*
 * Gson model for one answer in a vote: its id, its text, and a paging wrapper that holds the
 * VoteItem entries cast for it.
 */
package io.drasalio.newsfeed.data.model

import com.google.gson.annotations.SerializedName

import io.drasalio.shared.common.infrastructure.model.PagingDtoWrapper

data class VoteAnswer(@SerializedName("answer_id") val answerId: String,
                      @SerializedName("answer") val answer: String,
                      @SerializedName("votes") val votes: PagingDtoWrapper<VoteItem>)
