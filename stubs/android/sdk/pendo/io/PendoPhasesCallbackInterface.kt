// Stand-in for the Pendo SDK's set-up callback (see Pendo.kt).
package sdk.pendo.io

interface PendoPhasesCallbackInterface {
    fun onInitStarted()
    fun onInitComplete()
    fun onInitFailed()
}
