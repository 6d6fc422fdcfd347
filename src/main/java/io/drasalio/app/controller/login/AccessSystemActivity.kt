/*
 * Hosts the access-system navigation flow. onCreate installs access_nav_graph with the intent
 * extras as its start arguments. It then navigates to the destination id given in the
 * OfflineDialogFragment.ARG_DESTINATION extra, or to saltoAccessSystemFragment when that extra is
 * absent, and passes the same extras along.
 */
package io.drasalio.app.controller.login

import android.content.Context
import android.os.Bundle
import androidx.navigation.findNavController
import io.drasalio.app.controller.BaseActivity
import io.drasalio.app.controller.login.fragments.OfflineDialogFragment
import io.drasalio.core.extensions.createToolbarHostManager
import io.drasalio.core.toolbar.ToolbarHost
import io.drasalio.core.toolbar.ToolbarHostManager
import io.drasalio.drasalio2.R

class AccessSystemActivity : BaseActivity(), ToolbarHost {
  override val layoutRes = R.layout.activity_access
  override val toolbarHostManager = createToolbarHostManager(R.id.toolbar)
  override fun getHostContext(): Context = this

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    findNavController(R.id.nav_host_fragment)
      .setGraph(R.navigation.access_nav_graph, intent.extras)

    // The graph must already be set here, because navigate resolves the destination id against it.
    findNavController(R.id.nav_host_fragment).navigate(
      intent.getIntExtra(
        OfflineDialogFragment.ARG_DESTINATION,
        R.id.saltoAccessSystemFragment
      ), intent.extras
    )
  }
}
