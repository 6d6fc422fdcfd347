package app.reflect

/**
 * Written from its caller (AbstractDeviceCache): the cache's state as it changes: its first entry added, its last one
 * removed, and whether any of its readers is active.
 */
interface StatusNotifier {
    fun onFirstEntryAdded()

    fun onLastEntryRemoved()

    fun onActiveDevices()

    fun onNoActiveDevices()
}
