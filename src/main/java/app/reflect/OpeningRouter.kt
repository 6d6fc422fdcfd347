package app.reflect

import android.content.Context

import com.assaabloy.mobilekeys.api.ble.NetworkTriggerHelper
import com.assaabloy.mobilekeys.api.ble.OpeningTrigger
import com.assaabloy.mobilekeys.api.ble.OpeningType
import com.assaabloy.mobilekeys.api.ble.Reader

/**
 * Routes an opening request to network or BLE based on the trigger's connection mode and network availability.
 */
object OpeningRouter {

    /**
     * If the opening should go over the network, passes it to the network opener and returns false;
     * otherwise returns true and lets the caller of this function process the open by BLE.
     * Returns false without opening when the trigger is network-only but the network cannot be used.
     */
    @JvmStatic
    fun routeOpening(
        context: Context?,
        trigger: OpeningTrigger,
        type: OpeningType,
        reader: Reader,
        handler: NetworkOpeningHandler,
        refreshable: Refreshable?
    ): Boolean {

        if (trigger.connectionMode == OpeningTrigger.ConnectionMode.BLE_ONLY) {
            return true // BLE only
        }

        val isNetworkAvailable = context?.let { NetworkTriggerHelper.isNetworkAvailable(it) } ?: true

        if (reader.isNetworkSupported && isNetworkAvailable) {
            if (trigger.networkCondition == null || trigger.networkCondition.shoudlUseNetwork(reader)) {
                val fallback = trigger.failedNetworkShouldFallbackToBle() &&
                        trigger.connectionMode != OpeningTrigger.ConnectionMode.NETWORK_ONLY
                handler.open(reader, type, fallback)
                return false
            }
            if (trigger.connectionMode == OpeningTrigger.ConnectionMode.NETWORK_ONLY) {
                refreshable?.flush()
                return false
            }

        } else if (trigger.connectionMode == OpeningTrigger.ConnectionMode.NETWORK_ONLY) {
            refreshable?.flush()
            return false
        }

        return true
    }
}
