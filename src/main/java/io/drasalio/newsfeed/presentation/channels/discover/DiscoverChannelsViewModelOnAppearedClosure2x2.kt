package io.drasalio.newsfeed.presentation.channels.discover

import kotlinx.collections.immutable.ImmutableSet
import kotlinx.collections.immutable.toImmutableSet

/**
 * Takes an [ImmutableSet] of strings and updates the view model's
 * subscribed state with it.
 */
internal class DiscoverChannelsViewModelOnAppearedClosure2x2(
    private val model: DiscoverChannelsViewModel
) : suspend (ImmutableSet<String>) -> Unit {

    override suspend fun invoke(set: ImmutableSet<String>) {
        // Replaces the whole subscribed set rather than merging, so IDs missing from the new set
        // are dropped.
        model.subscribed.value = set.toImmutableSet()
    }
}
