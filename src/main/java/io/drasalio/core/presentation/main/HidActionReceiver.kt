/*
 * Handles two broadcast actions with Koin-injected dependencies: "stop" halts HID scanning on a
 * background coroutine, and "unlock" asks the trigger to open the closest reader.
 */
package io.drasalio.core.presentation.main

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import io.drasalio.core.domain.hid.AcsHidRepository
import io.drasalio.core.domain.hid.OpenLockTrigger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class HidActionReceiver : BroadcastReceiver(), KoinComponent {
    private val hidRepo by inject<AcsHidRepository>()
    private val closestLockTrigger by inject<OpenLockTrigger>()

    override fun onReceive(context: Context, intent: Intent?) {
        // A null intent or any other action does nothing.
        when (intent?.action) {
            "stop" -> goAsync().let { result ->
                CoroutineScope(Dispatchers.Default).launch {
                    hidRepo.stopScanning()
                    // Finishing only after stopScanning returns keeps the broadcast pending until
                    // the scan has stopped.
                    result.finish()
                }
            }

            "unlock" -> closestLockTrigger.openClosestReader()
        }
    }
}
