package app.reflect

import android.content.Context
import android.os.PowerManager

/** Written from its callers: whether the screen is on. */
object ScreenState {
    @JvmStatic
    fun isScreenOn(context: Context): Boolean =
        (context.getSystemService(Context.POWER_SERVICE) as PowerManager).isInteractive
}
