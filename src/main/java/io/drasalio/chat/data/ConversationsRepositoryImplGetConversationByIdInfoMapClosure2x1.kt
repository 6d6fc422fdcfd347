/*
 * Tests whether a map of per-person results already has an entry for every listed participant. A
 * key holding a failed Result still counts.
 */
package io.drasalio.chat.data

import io.drasalio.core.data.profile.model.PersonResponse
import io.drasalio.shared.common.model.Result
import kotlinx.collections.immutable.PersistentMap

/**
 * With an empty participant list, the check is true for any map, even an empty one.
 */
internal class ConversationsRepositoryImplGetConversationByIdInfoMapClosure2x1(
    private val participants: List<String>,
) : suspend (PersistentMap<String, Result<PersonResponse>>) -> Boolean {
    // true, если для каждого участника уже есть запись в карте
    override suspend fun invoke(map: PersistentMap<String, Result<PersonResponse>>): Boolean =
        participants.all(map::containsKey)
}
