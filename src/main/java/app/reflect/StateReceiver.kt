package app.reflect

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

class StateReceiver(private val context: Context, private val listener: StateListener) : BroadcastReceiver() {
    private var registered = false
    private fun createFilter(): IntentFilter {
        val filter = IntentFilter()
        filter.addAction(
            StringCipher.decodeWithThreeKeys(
                "",
                (XorKey9C69.value() xor 0x9c699778.toInt()).toChar(),
                (XorKey7F18.value() xor 0x7f185e5b).toChar(),
                (XorKeyE746.value() xor 0xe746d24c.toInt()).toChar()
            )
        )
        return filter
    }

    override fun onReceive(context: Context?, intent: Intent) {
        if (intent.action == StringCipher.decodeWithTwoKeys(
                "",
                (XorKey9C69.value() xor 0x9c699711.toInt()).toChar(),
                (XorKey9C69.value() xor 0x9c699733.toInt()).toChar()
            )
        ) {
            val state = intent.getIntExtra(
                StringCipher.decodeWithTwoKeys(
                    "",
                    (XorKey9C69.value() xor 0x9c69970a.toInt()).toChar(),
                    (XorKey9C69.value() xor 0x9c699738.toInt()).toChar()
                ), 1
            )

            when (state) {
                1 -> listener.onDisabled()
                3 -> listener.onEnabled()
            }
        }
    }

    interface StateListener {
        fun onEnabled()
        fun onDisabled()
    }

    fun unregister() {
        if (registered) {
            try {
                context.unregisterReceiver(this)
                registered = false
            } catch (ignore: IllegalArgumentException) {
            }
        }
    }

    fun register() {
        if (!registered) {
            try {
                context.registerReceiver(this, createFilter())
                registered = true
            } catch (ignore: IllegalArgumentException) {
            }
        }
    }
}
