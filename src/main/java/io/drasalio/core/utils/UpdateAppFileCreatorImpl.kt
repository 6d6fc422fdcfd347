/*
 * Creates the marker file in the app's files directory; createNewFile leaves a file that already
 * exists as it is.
 */
package io.drasalio.core.utils

import android.content.Context
import io.drasalio.core.receiver.UpdateAppReceiver
import java.io.File

class UpdateAppFileCreatorImpl(private val context: Context) : UpdateAppFileCreator {
    override fun createFile() {
        File(context.filesDir, UpdateAppReceiver.FILE_NAME).createNewFile()
    }
}
