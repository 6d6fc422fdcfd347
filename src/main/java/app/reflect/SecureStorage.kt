package app.reflect

import android.content.Context
import java.io.IOException
import java.security.GeneralSecurityException

class SecureStorage @Throws(IOException::class, GeneralSecurityException::class) constructor(private val context: Context):
    LinkController {
    init {
        FileLogger.setup(LogConfig.Builder(context)
            .withEnabled(true)
            .build())
    }

    override fun getLink(): MessageList = FileLogger.getLink(context)

    override fun setLinkActive(enabled: Boolean) {
        FileLogger.setEnabled(enabled)
    }

}
