package app.reflect

import android.os.Build

object ImplHolder {
    val impl: ServiceHelper by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
            ModernServiceHelper()
        else
            LoggingReceiver()
    }
}
