/*
 * Resolves a Navigator from the component's Koin scope when invoked, forwarding the optional
 * qualifier and parameter supplier as they are, so the lookup can be deferred.
 */
package io.drasalio.core.presentation.main

import android.content.ComponentCallbacks
import io.drasalio.navigation.Navigator
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class MainActivitySpecialInlinedInjectDefaultClosure2(
    private val componentCallbacks: ComponentCallbacks, private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> Navigator {
    override fun invoke(): Navigator =
        componentCallbacks.getKoinScope().get(Navigator::class, qualifier, parameters)
}
