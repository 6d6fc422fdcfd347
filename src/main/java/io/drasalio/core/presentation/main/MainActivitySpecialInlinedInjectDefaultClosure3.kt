/*
 * Defers getting an UpdateAppFileCreator until invoked, then asks the component's Koin scope for
 * it with the stored qualifier and parameters; nothing is looked up at construction.
 */
package io.drasalio.core.presentation.main

import android.content.ComponentCallbacks
import io.drasalio.core.utils.UpdateAppFileCreator
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class MainActivitySpecialInlinedInjectDefaultClosure3(
    private val componentCallbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> UpdateAppFileCreator {
    override fun invoke(): UpdateAppFileCreator =
        componentCallbacks.getKoinScope().get(UpdateAppFileCreator::class, qualifier, parameters)
}
