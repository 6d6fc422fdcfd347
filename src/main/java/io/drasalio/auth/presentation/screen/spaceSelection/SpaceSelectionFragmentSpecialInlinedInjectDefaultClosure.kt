/*
 * Looks up a Navigator in the Koin scope of the given component, applying the optional qualifier
 * and parameters. Each invoke repeats the lookup because nothing is cached here.
 */
package io.drasalio.auth.presentation.screen.spaceSelection

import android.content.ComponentCallbacks
import io.drasalio.navigation.Navigator
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class SpaceSelectionFragmentSpecialInlinedInjectDefaultClosure(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) :
    () -> Navigator {
    override fun invoke(): Navigator {
        return callbacks.getKoinScope().get(Navigator::class, this.qualifier, this.parameters)
    }
}
