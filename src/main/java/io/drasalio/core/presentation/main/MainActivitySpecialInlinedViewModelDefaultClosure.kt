/*
 * Resolves DrawerSwitchViewModel through Koin when invoked, storing it in the activity's
 * ViewModelStore so repeated calls against that store return the held instance. Creation extras,
 * qualifier and parameters may be supplied by the caller, and the activity's own Koin scope
 * supplies the dependencies.
 */
package io.drasalio.core.presentation.main

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import io.drasalio.core.presentation.drawer.DrawerSwitchViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.viewmodel.resolveViewModel

class MainActivitySpecialInlinedViewModelDefaultClosure(
    _ComponentActivity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> DrawerSwitchViewModel {
    /**
     * The activity is kept so that its store, default extras and Koin scope are read at invoke
     * time rather than at construction.
     */
    private val componentActivity: ComponentActivity = _ComponentActivity

    /**
     * Extras from the caller take priority; when extrasProducer is null, the activity's default
     * creation extras are used. No explicit key is passed.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke(): DrawerSwitchViewModel =
        resolveViewModel(
            DrawerSwitchViewModel::class,
            componentActivity.viewModelStore,
            null,
            extrasProducer?.invoke()
                ?: componentActivity.defaultViewModelCreationExtras,
            qualifier,
            componentActivity.getKoinScope(),
            parameters
        )
}
