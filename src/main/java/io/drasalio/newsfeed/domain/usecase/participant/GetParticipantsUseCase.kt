/*
 * Declares how a post's participants are loaded as view items, and a membership check over such a
 * list.
 */
package io.drasalio.newsfeed.domain.usecase.participant

import io.drasalio.core.presentation.model.participant.ParticipantViewItem
import io.drasalio.shared.common.model.Result

interface GetParticipantsUseCase {

  suspend fun getParticipants(postId: String): Result<List<ParticipantViewItem>>

  suspend fun isUserParticipate(list: List<ParticipantViewItem>): Boolean
}
