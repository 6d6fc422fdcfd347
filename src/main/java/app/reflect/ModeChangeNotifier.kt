/*
 * Holds at most one ModeListener and forwards Bluetooth mode changes and session-end events to it;
 * events sent while no listener is set are dropped.
 */
package app.reflect

import com.assaabloy.mobilekeys.api.ble.BluetoothMode

class ModeChangeNotifier {

    interface ModeListener {
        fun onModeChanged(oldMode: BluetoothMode, newMode: BluetoothMode)
        fun onSessionEnded()
    }

    private var listener: ModeListener? = null

    /**
     * Replaces any earlier listener.
     */
    fun setListener(listener: ModeListener) {
        this.listener = listener
    }

    fun notifyModeChanged(oldMode: BluetoothMode, newMode: BluetoothMode) {
        if (listener != null) {
            listener!!.onModeChanged(oldMode, newMode)
        }
    }

    fun notifySessionEnded() {
        if (listener != null) {
            listener!!.onSessionEnded()
        }
    }

    fun clearListener() {
        listener = null
    }
}
