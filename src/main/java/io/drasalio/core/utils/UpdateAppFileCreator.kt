package io.drasalio.core.utils

/**
 * Leaves the marker file that tells UpdateAppReceiver this app's data is to be kept on an update.
 */
interface UpdateAppFileCreator {
    fun createFile()
}
