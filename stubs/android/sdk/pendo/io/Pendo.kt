// Stand-in for the Pendo in-app analytics SDK (sdk.pendo.io:pendoIO), which no registry here serves.
// It keeps the app key it was set up with and the sessions started (in memory: there is no Pendo service).
package sdk.pendo.io

import android.app.Application

object Pendo {
    /** A started session: the visitor, the account and their data, as given. */
    data class Session(
        val visitorId: String?,
        val accountId: String?,
        val visitorData: Map<String, Any?>?,
        val accountData: Map<String, Any?>?,
    )

    class PendoOptions

    @Volatile
    var appKey: String? = null
        private set

    @Volatile
    var session: Session? = null
        private set

    @JvmStatic
    fun setup(application: Application, appKey: String, options: PendoOptions?, callback: PendoPhasesCallbackInterface?) {
        callback?.onInitStarted()
        if (appKey.isBlank()) {
            callback?.onInitFailed()
            return
        }
        this.appKey = appKey
        callback?.onInitComplete()
    }

    @JvmStatic
    fun startSession(visitorId: String?, accountId: String?, visitorData: Map<String, Any?>?, accountData: Map<String, Any?>?) {
        session = Session(visitorId, accountId, visitorData, accountData)
    }
}
