package com.belretec.messenger.chat

/**
 * Queues destinations while no navController is attached.
 */
class DeferredNavigator() {
    internal val pendingDestinations: MutableList<ParcelableState> =
        mutableListOf()

    var navController: FragmentNavigator? = null

    fun navigate(destination: ParcelableState) {
        if (navController != null) {
            navController?.navigate(destination)
        } else {
            // Queued entries are only stored here; navigating up while detached is dropped
            // instead.
            pendingDestinations.add(destination)
        }
    }

    fun navigateUp() {
        if (navController != null) {
            navController?.fragmentManager?.popBackStack()
        }
    }

    /** Drops the attached controller and what waits for it, when the screens are gone. */
    fun cleanUp() {
        navController = null
        pendingDestinations.clear()
    }

}
