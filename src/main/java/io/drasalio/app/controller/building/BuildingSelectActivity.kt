/*
 * Hosts the building-switch screen. On creation it finishes at once when no user is current, reads
 * the select-mode flag from the launching intent, and installs the app bar's toolbar as the action
 * bar with the app's font. Toolbar host state is saved in both save overloads and restored when
 * the activity is recreated. Analytics tracking for the screen starts on resume and ends on pause,
 * so each visible period is one tracked span.
 */
package io.drasalio.app.controller.building

import android.content.Context
import android.os.Bundle
import android.os.PersistableBundle

import io.drasalio.app.controller.BaseActivity
import io.drasalio.app.model.enums.AnalyticsScreen
import io.drasalio.app.model.model.user.User
import io.drasalio.app.model.utilities.Analytics
import io.drasalio.app.model.utilities.Utilities
import io.drasalio.core.extensions.createToolbarHostManager
import io.drasalio.core.stateful.restoreInstanceStateOf
import io.drasalio.core.stateful.saveInstanceStateOf
import io.drasalio.core.toolbar.CustomAppBar
import io.drasalio.core.toolbar.ToolbarHost
import io.drasalio.core.toolbar.ToolbarHostManager
import io.drasalio.drasalio2.R

class BuildingSelectActivity : BaseActivity(), ToolbarHost {
    override val toolbarHostManager: ToolbarHostManager = createToolbarHostManager(this, R.id.appbar)
    override fun getHostContext(): Context = this

    override val layoutRes: Int = R.layout.activity_building_select
    /**
     * The value is false while in select mode and true otherwise, so select mode reports that the
     * user may not leave.
     */
    override val canUserLeaveActivity: Boolean get() = !mIsSelect

    private var mIsSelect: Boolean = false

    companion object {
        const val argumentIsSelect = "is_select"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (User.current == null) {
            // The return matters because finish() does not stop onCreate, and the setup below
            // would otherwise still run with no current user.
            finish()
            return
        }

        // An intent without this extra opens the screen in normal, leavable mode.
        mIsSelect = intent.getBooleanExtra(argumentIsSelect, false)

        setSupportActionBar(findViewById<CustomAppBar>(R.id.appbar).toolbar)
        Utilities.setToolbarFont(findViewById<CustomAppBar>(R.id.appbar).toolbar)
        // A first launch has no saved bundle, so toolbar state is restored only when the activity
        // is recreated.
        if (savedInstanceState != null)
            restoreInstanceStateOf(savedInstanceState, toolbarHostManager)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        saveInstanceStateOf(outState, toolbarHostManager)
    }

    /**
     * This overload is the persistable variant; toolbar state is also saved here when the
     * system calls it with a persistent bundle.
     */
    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        super.onSaveInstanceState(outState, outPersistentState)

        saveInstanceStateOf(outState, toolbarHostManager)
    }

    override fun onResume() {
        super.onResume()
        Analytics.startTracking(AnalyticsScreen.SWITCH_BUILDING)
    }

    override fun onPause() {
        super.onPause()
        Analytics.endTracking(AnalyticsScreen.SWITCH_BUILDING)
    }
}
