/*
 * Turns screen intents into GroupNameState updates. A name intent replaces groupName. The appear
 * intent looks up the first participants through GetPersonUseCase and stores their avatar URLs.
 * The initial state holds the participant list with an empty name and no avatars.
 */
package io.drasalio.people.presentation.group

import io.drasalio.core.domain.useCase.GetPersonUseCase
import io.drasalio.core.presentation.base.viewmodel.BaseIntentViewModel
import io.drasalio.core.utils.asyncMap
import io.drasalio.people.presentation.group.GroupNameIntent.Appeared
import io.drasalio.people.presentation.group.GroupNameIntent.OnNewName
import io.drasalio.shared.common.model.Result

import kotlinx.collections.immutable.toImmutableList

class GroupNameViewModel(
    val participants: List<String>,
    private val personUseCase: GetPersonUseCase
) :
    BaseIntentViewModel<GroupNameState, GroupNameIntent>(
        GroupNameState(participants.toImmutableList())
    ) {
    companion object {
        const val AVATAR_COUNT = 2
    }

    override suspend fun applyIntent(intent: GroupNameIntent) {
        when (intent) {
            Appeared -> appeared()
            is OnNewName -> updateState {
                it.copy(groupName = intent.text)
            }
        }
    }

    private suspend fun appeared() {
        // Only the first AVATAR_COUNT participants are looked up. A failed lookup or a blank
        // avatarUrl becomes null for that participant, and the screen receives that as an empty
        // slot.
        val avatars = latestState().participants
            .take(AVATAR_COUNT)
            .asyncMap { id ->
                when (val result = personUseCase.getPersonById(id)) {
                    is Result.Success -> result.data.avatarUrl.takeIf { it.isNotBlank() }
                    is Result.Error -> null
                }
            }
        // Only avatars changes here; the name and participants come from the state handed to the
        // lambda.
        updateState {
            it.copy(
                avatars = avatars.toImmutableList(),
            )
        }
    }
}
