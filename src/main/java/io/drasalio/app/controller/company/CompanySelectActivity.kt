/*
 * Hosts `CompaniesFragment` in picker mode so the user can choose a company, and acts as the
 * toolbar host for it. A current user is required; without one the activity finishes right away.
 * The `is_first_select` intent extra is passed to the fragment and also stops the user leaving
 * through `canUserLeaveActivity`. The toolbar host manager's state is saved in both
 * `onSaveInstanceState` overloads and restored at the end of `onCreate`.
 */
package io.drasalio.app.controller.company

import android.content.Context
import android.os.Bundle
import android.os.PersistableBundle
import androidx.fragment.app.FragmentTransaction
import io.drasalio.app.controller.BaseActivity
import io.drasalio.app.model.model.user.User
import io.drasalio.app.model.utilities.Utilities
import io.drasalio.core.extensions.createToolbarHostManager
import io.drasalio.core.stateful.restoreInstanceStateOf
import io.drasalio.core.stateful.saveInstanceStateOf
import io.drasalio.core.toolbar.CustomAppBar
import io.drasalio.core.toolbar.ToolbarHost
import io.drasalio.core.toolbar.ToolbarHostManager
import io.drasalio.drasalio2.R

class CompanySelectActivity : BaseActivity(), ToolbarHost {
    private var isFirstSelect = false

    override val layoutRes: Int = R.layout.activity_company_select
    override fun getHostContext(): Context = this

    /**
     * During a first selection, leaving is reported as not allowed.
     */
    override val canUserLeaveActivity: Boolean
        get() = !isFirstSelect

    override val toolbarHostManager: ToolbarHostManager =
        createToolbarHostManager(R.id.appbar)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Returning here skips inflating the toolbar and fragment for an activity that is already
        // finishing.
        if (User.current == null) {
            finish()
            return
        }

        // If the extra is absent, this defaults to false and leaving is allowed.
        isFirstSelect = intent.getBooleanExtra(argumentIsFirstSelect, false)

        setSupportActionBar(findViewById<CustomAppBar>(R.id.appbar).toolbar)

        Utilities.setToolbarFont(findViewById<CustomAppBar>(R.id.appbar).toolbar)

        val companiesFragment = CompaniesFragment.newInstance(isPicker = true, isFirstSelect = isFirstSelect)

        val fragmentTransaction: FragmentTransaction = supportFragmentManager.beginTransaction()
        // `replace` runs on every create, including recreation, so a new picker fragment takes the
        // place of any restored one.
        fragmentTransaction.replace(R.id.fragment_container, companiesFragment)
        fragmentTransaction.commit()

        if (savedInstanceState != null) {
            // Toolbar state is restored only when the activity is being recreated.
            savedInstanceState.restoreInstanceStateOf(this.toolbarHostManager)
        }
    }

    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        super.onSaveInstanceState(outState, outPersistentState)

        outState.saveInstanceStateOf(this.toolbarHostManager)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.saveInstanceStateOf(this.toolbarHostManager)
    }

    companion object {
        /**
         * This is the intent extra key read in `onCreate`.
         */
        const val argumentIsFirstSelect = "is_first_select"
    }
}
