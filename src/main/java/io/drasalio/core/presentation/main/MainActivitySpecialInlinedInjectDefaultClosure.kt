/*
 * Looks up FirebaseAnalytics in the given component's Koin scope each time it is invoked, passing
 * on the optional qualifier and parameters. Whether the same instance comes back depends on how
 * the type is declared in Koin.
 */
package io.drasalio.core.presentation.main

import android.content.ComponentCallbacks
import com.google.firebase.analytics.FirebaseAnalytics
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class MainActivitySpecialInlinedInjectDefaultClosure(
    private val componentCallbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> FirebaseAnalytics {
    override fun invoke(): FirebaseAnalytics =
        componentCallbacks.getKoinScope().get(
            FirebaseAnalytics::class,
            qualifier, parameters
        )
}
