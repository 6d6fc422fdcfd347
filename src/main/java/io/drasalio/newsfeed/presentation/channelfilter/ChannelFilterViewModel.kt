/*
 * Reduces filter intents into ChannelFilterState: Appeared and SelectType both set typeSelected,
 * with null becoming ChannelFollowingMode.default; OnApply copies typeSelected into clickedType,
 * and DismissTypeSelected clears clickedType back to null.
 */
package io.drasalio.newsfeed.presentation.channelfilter

import io.drasalio.core.presentation.base.viewmodel.BaseIntentViewModel
import io.drasalio.newsfeed.domain.model.ChannelFollowingMode

class ChannelFilterViewModel : BaseIntentViewModel<ChannelFilterState, ChannelFilterIntent>(
    ChannelFilterState()
) {
    override suspend fun applyIntent(intent: ChannelFilterIntent) {
        when (intent) {
            is ChannelFilterIntent.Appeared -> appeared(intent.type ?: ChannelFollowingMode.default)
            is ChannelFilterIntent.SelectType -> updateState {
                copy(typeSelected = intent.type ?: ChannelFollowingMode.default)
            }
            ChannelFilterIntent.DismissTypeSelected -> updateState {
                copy(clickedType = null)
            }
            ChannelFilterIntent.OnApply -> updateState {
                // Here typeSelected is read from the state receiver of copy, so the selection is
                // taken at the moment of the update; for example, after SelectType(FOLLOWING),
                // clickedType becomes FOLLOWING.
                copy(clickedType = typeSelected)
            }
        }
    }

    private fun appeared(type: ChannelFollowingMode) {
        updateState {
            copy(typeSelected = type)
        }
    }
}
