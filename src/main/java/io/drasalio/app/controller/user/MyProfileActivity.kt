/*
 * Hosts the profile navigation graph and acts as the toolbar host for its fragments. onCreate sets
 * up the toolbar from the appbar view and restores the toolbar host state after recreation. On
 * first creation only, it also navigates to a destination id taken from the intent. Both save
 * overloads store the toolbar host manager state that onCreate restores.
 */
package io.drasalio.app.controller.user

import android.content.Context
import android.os.Bundle
import android.os.PersistableBundle

import androidx.annotation.LayoutRes
import androidx.core.os.bundleOf
import androidx.navigation.Navigation

import io.drasalio.app.controller.BaseActivity
import io.drasalio.app.model.utilities.Utilities
import io.drasalio.core.extensions.createToolbarHostManager
import io.drasalio.core.stateful.restoreInstanceStateOf
import io.drasalio.core.stateful.saveInstanceStateOf
import io.drasalio.core.toolbar.CustomAppBar
import io.drasalio.core.toolbar.ToolbarHost
import io.drasalio.drasalio2.R

/**
 * Aktivität für das Fragment-Navigations-Konzept des Benutzerprofils. Fungiert als [ToolbarHost].
 */
class MyProfileActivity : BaseActivity(), ToolbarHost {
    companion object {

        /* MARK: - Extras und Requests */

        const val argumentShouldFill = "is_fill"
        const val argumentIsSelected = "is_select"
        const val argumentDestId = "dest_id"

        const val activityRequestBuildingSelect = 1
        const val activityRequestBuildingTerms = 2

        const val resultCodeReloadUser = 85746
    }

    /* MARK: - Layout */

    @LayoutRes
    override val layoutRes = R.layout.activity_my_profile

    /* MARK: - Lebenszyklus */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Update Toolbar
        setSupportActionBar(findViewById<CustomAppBar>(R.id.appbar).toolbar)

        // Schriftart Anpassen
        Utilities.setToolbarFont(findViewById<CustomAppBar>(R.id.appbar).toolbar)

        // Wiederherstellung des Apps
        if (savedInstanceState != null) {
            // toolbarHostManager is a property initializer, so it already exists here even though
            // onCreate runs before any fragment uses it.
            restoreInstanceStateOf(savedInstanceState, toolbarHostManager)
        }

        // Lade die Argumente aus dem Intent
        val shouldFill = intent.getBooleanExtra(argumentShouldFill, false)
        val isSelected = intent.getBooleanExtra(argumentIsSelected, false)
        // The default of -1 means an intent without this extra never triggers navigation, and the
        // graph's start destination stays shown.
        val destinationId = intent.getIntExtra(argumentDestId, -1)
        // These two keys are plain strings rather than companion constants; missing extras become
        // null and are passed into the bundle as null values.
        val buildingId = intent.getStringExtra("building_id")
        val userBuildingId = intent.getStringExtra("user_building_id")

        // Überprüfe, ob eine Destination angegeben wurde
        if (destinationId > 0 && savedInstanceState == null) {

            // Erstelle Bundle
            val bundle = bundleOf(
                argumentShouldFill to shouldFill,
                argumentIsSelected to isSelected,
                "building_id" to buildingId,
                "user_building_id" to userBuildingId)

            // Navigiere
            val navController = Navigation.findNavController(this, R.id.nav_host_fragment)
            // Runs only on first creation; after recreation the restored back stack is kept.
            navController.navigate(destinationId, bundle)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        saveInstanceStateOf(outState, toolbarHostManager)
    }

    /**
     * The toolbar state goes only into outState here; nothing is written to outPersistentState.
     */
    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        super.onSaveInstanceState(outState, outPersistentState)
        saveInstanceStateOf(outState, toolbarHostManager)
    }

    /* MARK: - ToolbarHost */

    override fun getHostContext(): Context = this

    /**
     * Bound to the appbar view id, so the layout set by layoutRes must contain that view.
     */
    override val toolbarHostManager = createToolbarHostManager(this, R.id.appbar)
}
