/*
 * Provides a shared base for screens. Each subclass supplies layoutRes, which onCreate inflates
 * into the contentFrame of a common base layout after applying the user's theme; attachBaseContext
 * sets the locale even earlier. Every resume stores the activity in the companion's
 * currentActivity, giving other code a static handle on it. While an instance exists, it listens
 * for screen and unlock broadcasts to start or stop HID scanning. It also relays Google Pay
 * activity results through a local broadcast and tracks progress dialogs opened through it.
 */
package io.drasalio.app.controller

import android.app.KeyguardManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.Gravity
import android.view.MenuItem
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.drawerlayout.widget.DrawerLayout
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import at.favre.lib.hood.view.HoodDebugPageView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.drasalio.app.controller.debug.UnderTheHoodController
import io.drasalio.app.controller.login.LoadingActivity
import io.drasalio.app.model.App
import io.drasalio.app.model.utilities.LocaleManager
import io.drasalio.app.model.utilities.Preferences
import io.drasalio.drasalio2.R

abstract class BaseActivity : AppCompatActivity() {

    /**
     * Local broadcasts stay inside this app's process; here they only relay Google Pay results.
     */
    private val broadcaster = LocalBroadcastManager.getInstance(App.context)
    var hood: UnderTheHoodController? = null
    val progressDialogs = arrayListOf<ProgressDialogWrapper>()
    open val canUserLeaveActivity: Boolean = true
    private val mReceiver = PhoneUnlockedReceiver()

    @get:LayoutRes
    abstract val layoutRes: Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applied before setContentView so that the views inflated below pick up the user's theme.
        theme.applyStyle(Preferences.themeId, true)
        setContentView(R.layout.activity_base)
        // With attachToRoot set to true, the subclass layout is placed inside contentFrame of the
        // shared base layout.
        layoutInflater.inflate(layoutRes, findViewById<FrameLayout>(R.id.contentFrame), true)
        if (resources.getBoolean(R.bool.portrait_only)) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        if ("prod" != "prod") { // Set up the debug drawer
            val debugView = findViewById<HoodDebugPageView>(R.id.debugView)
            hood = UnderTheHoodController(this, debugView)
        } else {
            // Locks the end-side drawer closed so it cannot be swiped open.
            findViewById<DrawerLayout>(R.id.drawerLayout).setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.END)
        }

        // Register a BroadcastReceiver in order to detect phone unlocking
        val `if` = IntentFilter()
        `if`.addAction(Intent.ACTION_SCREEN_ON)
        `if`.addAction(Intent.ACTION_SCREEN_OFF)
        `if`.addAction(Intent.ACTION_USER_PRESENT)
        // The receiver is registered once per created activity and unregistered when it is destroyed.
        registerReceiver(mReceiver, `if`)
    }

    override fun onDestroy() {
        // Matches the registration in onCreate, so each activity instance removes exactly the
        // receiver it added.
        unregisterReceiver(mReceiver)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Set on every resume, so the companion field points at the most recently resumed
        // BaseActivity.
        currentActivity = this
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // An intent with a data URI restarts the flow through LoadingActivity carrying that URI.
        // One with only extras is relaunched as it is. In both cases this instance finishes, and
        // an intent with neither is ignored.
        if (intent?.data != null) {
            val newIntent = Intent(this, LoadingActivity::class.java)
            newIntent.data = intent.data
            startActivity(newIntent)
            finish()
        } else if (intent?.extras != null) {
            startActivity(intent)
            finish()
        }
    }

    private fun isAnyProgressDialogShown(): Boolean {
        // True once any wrapper is in progressDialogs; it counts list entries rather than checking
        // each dialog.
        return progressDialogs.size > 0
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    private class PhoneUnlockedReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val myKM = context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
            // For example, SCREEN_OFF with a lock screen finds the keyguard locked and stops HID
            // scanning, and USER_PRESENT after unlocking starts it again. Neither branch does
            // anything unless allowHidUnlocked is set.
            if (myKM.isKeyguardLocked) {
                if (Preferences.allowHidUnlocked)
                    App.hidInteractor.stopScanning()
            } else {
                if (Preferences.allowHidUnlocked) {
                    App.hidInteractor.startScanning()
                }
            }
        }
    }

    fun showProgressDialog(): ProgressDialogWrapper {
        val progressDialog = ProgressDialogWrapper(this)
        // The wrapper is added before show, so it is still tracked and returned even if show
        // throws IllegalStateException. That exception is reported to Crashlytics instead of
        // propagating.
        progressDialogs.add(progressDialog)
        try {
            progressDialog.show()
        } catch (e: IllegalStateException) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        return progressDialog
    }

    override fun attachBaseContext(newBase: Context) {
        // Wraps the base context before the activity uses it, so resources resolve in the locale
        // LocaleManager chooses.
        super.attachBaseContext(LocaleManager.updateResources(newBase))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes are handled only by super. Listeners receive resultCode and data
        // under the companion's extra keys.
        if (requestCode == LOAD_GPAY_PAYMENT_DATA_REQUEST_CODE) {
            // Send the result of this activity to a local broadcast intent
            val result = Intent(LOAD_GPAY_PAYMENT_DATA_RESULT_BROADCAST)
            result.putExtra(LOAD_GPAY_PAYMENT_DATA_RESULT_CODE, resultCode)
            result.putExtra(LOAD_GPAY_PAYMENT_DATA_RESULT_DATA, data)

            broadcaster.sendBroadcast(result)
        }
    }

    companion object {
        var currentActivity: BaseActivity? = null

        const val LOAD_GPAY_PAYMENT_DATA_REQUEST_CODE = 9104
        const val LOAD_GPAY_PAYMENT_DATA_RESULT_BROADCAST = "LOAD_GPAY_PAYMENT_DATA_RESULT_BROADCAST"
        const val LOAD_GPAY_PAYMENT_DATA_RESULT_CODE = "LOAD_GPAY_PAYMENT_DATA_RESULT_CODE"
        const val LOAD_GPAY_PAYMENT_DATA_RESULT_DATA = "LOAD_GPAY_PAYMENT_DATA_RESULT_DATA"
    }
}
