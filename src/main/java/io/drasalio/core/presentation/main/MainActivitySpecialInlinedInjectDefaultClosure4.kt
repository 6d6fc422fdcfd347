/*
 * Supplies a TopBarController on demand by asking the component's Koin scope at invoke time. The
 * optional qualifier and parameters are handed to Koin unchanged.
 */
package io.drasalio.core.presentation.main

import android.content.ComponentCallbacks
import io.drasalio.core.presentation.main.topbar.TopBarController
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class MainActivitySpecialInlinedInjectDefaultClosure4(
    private val componentCallbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> TopBarController {
    override fun invoke(): TopBarController =
        componentCallbacks.getKoinScope().get(TopBarController::class, qualifier, parameters)
}
