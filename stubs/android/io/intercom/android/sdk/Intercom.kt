// Stand-in for the Intercom support-chat SDK (io.intercom.android:intercom-sdk), which no registry
// here serves. It keeps the signed-in user and the attributes sent for them (in memory: there is no
// Intercom service), and shows a launcher button on the resumed activity while the launcher is
// visible (its view work done on the main thread, as the SDK's, whatever thread the app calls from);
// the button, or a received push, opens a plain screen that says what it stands in for
// (IntercomMessengerActivity).
package io.intercom.android.sdk

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import io.intercom.android.sdk.identity.Registration

class Intercom private constructor(private val application: Application, val apiKey: String, val appId: String) {

    enum class Visibility { VISIBLE, GONE }

    @Volatile
    var userId: String? = null
        private set

    @Volatile
    var userHash: String? = null
        private set

    /** The attributes sent for the signed-in user, merged over earlier ones. */
    val attributes: MutableMap<String, Any?> = LinkedHashMap()

    var launcherVisibility = Visibility.GONE
        private set

    var bottomPadding = 0
        private set

    fun loginIdentifiedUser(registration: Registration, callback: IntercomStatusCallback) {
        val id = registration.userId
        if (id.isNullOrBlank()) {
            callback.onFailure(IntercomError("A user id is required"))
            return
        }
        userId = id
        callback.onSuccess()
    }

    fun updateUser(userAttributes: UserAttributes, callback: IntercomStatusCallback) {
        if (userId == null) {
            callback.onFailure(IntercomError("No user is logged in"))
            return
        }
        synchronized(attributes) { attributes.putAll(userAttributes.values) }
        callback.onSuccess()
    }

    fun setUserHash(hash: String) {
        userHash = hash
    }

    fun logout() {
        userId = null
        userHash = null
        synchronized(attributes) { attributes.clear() }
        setLauncherVisibility(Visibility.GONE)
    }

    fun setBottomPadding(padding: Int) {
        bottomPadding = padding
        LateInitializationPreparer.getInstance().resumedActivity?.let { showLauncherOn(it) }
    }

    fun setLauncherVisibility(visibility: Visibility) {
        launcherVisibility = visibility
        LateInitializationPreparer.getInstance().resumedActivity?.let { showLauncherOn(it) }
    }

    /** Opens the conversation of the push that arrived last, if there is one. */
    fun handlePushMessage() {
        val push = pendingPush ?: return
        pendingPush = null
        displayMessenger(push)
    }

    internal fun displayMessenger(push: Map<String, String>? = null) {
        val intent = Intent(application, IntercomMessengerActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        push?.get("conversation_id")?.let { intent.putExtra(IntercomMessengerActivity.EXTRA_CONVERSATION_ID, it) }
        application.startActivity(intent)
    }

    /** Adds, moves or removes the launcher button on [activity] as the launcher state says, on the main thread. */
    internal fun showLauncherOn(activity: Activity) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Handler(Looper.getMainLooper()).post { showLauncherOn(activity) }
            return
        }
        if (activity is IntercomMessengerActivity) return
        val content = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
        val launcher = content.findViewWithTag<View>(LAUNCHER_TAG)
        if (launcherVisibility == Visibility.GONE) {
            launcher?.let { content.removeView(it) }
            return
        }
        val button = launcher as? Button ?: Button(activity).apply {
            tag = LAUNCHER_TAG
            text = "Support"
            setOnClickListener { displayMessenger() }
            content.addView(this)
        }
        button.layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.END,
        ).apply { bottomMargin = bottomPadding }
    }

    companion object {
        const val LAUNCHER_TAG = "intercom_launcher"

        @Volatile
        private var instance: Intercom? = null

        @Volatile
        internal var pendingPush: Map<String, String>? = null

        @JvmStatic
        fun initialize(application: Application, apiKey: String, appId: String) {
            LateInitializationPreparer.getInstance().register(application)
            instance = Intercom(application, apiKey, appId)
        }

        /** Throws IllegalStateException before [initialize], as the SDK does. */
        @JvmStatic
        fun client(): Intercom = instance ?: throw IllegalStateException("Intercom is not initialized")

        internal fun clientOrNull(): Intercom? = instance
    }
}
