/*
 * Passes each combined paging load state to the search fragment for display.
 */
package com.belretec.messenger.chat

import androidx.paging.CombinedLoadStates

class LoadStatesCollector(
    val fragment: SearchFragment
) : suspend (CombinedLoadStates) -> Unit {

    override suspend fun invoke(value: CombinedLoadStates) {
        fragment.updateLoadState(value)
    }
}
