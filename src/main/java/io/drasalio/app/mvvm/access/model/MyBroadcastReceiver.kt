/*
 * Dispatches broadcasts by intent action: "stop" halts scanning through the app's HID interactor,
 * "unlock" opens the closest reader; null or other actions are ignored.
 */
package io.drasalio.app.mvvm.access.model

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import io.drasalio.app.model.App

class MyBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        when (intent?.action) {
            "stop" -> {
                App.hidInteractor.stopScanning()
            }
            "unlock" -> {
                App.closestLockTrigger.openClosestReader()
            }
        }
    }
}
