/*
 * Reacts to the app's own package being replaced: when notExists holds for the FILE_NAME marker
 * under filesDir, all of the app's user data is wiped through ActivityManager.
 */
package io.drasalio.core.receiver

import android.app.ActivityManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import io.drasalio.core.extensions.notExists

import java.io.File

class UpdateAppReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        if (Intent.ACTION_MY_PACKAGE_REPLACED == intent?.action) {
            // A null context, an existing marker or a missing ActivityManager leaves the data
            // untouched.
            if (context != null && File(context.filesDir, FILE_NAME).notExists()) {
                (context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager)?.clearApplicationUserData()
            }
        }
    }

    companion object {
        const val FILE_NAME = "checkOnUpdateToRemoveData"
    }
}
