/*
 * Resolves CurrentSpaceViewModel on first use through Koin's view model resolution, tied to the
 * activity's ViewModelStore so the instance follows that store's lifetime. The caller may supply a
 * qualifier, parameters or custom creation extras; otherwise the defaults are used.
 */
package io.drasalio.core.presentation.main

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import io.drasalio.core.presentation.space.CurrentSpaceViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.viewmodel.resolveViewModel

class MainActivitySpecialInlinedViewModelDefaultClosure2(
    _ComponentActivity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> CurrentSpaceViewModel {
    /**
     * Held as a field so every invoke reads the current viewModelStore, default extras and Koin
     * scope from the same activity.
     */
    private val componentActivity: ComponentActivity = _ComponentActivity

    /**
     * If no extras producer was given, the activity's defaultViewModelCreationExtras are used. The
     * key argument is left null, and the Koin scope comes from the activity.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke(): CurrentSpaceViewModel =
        resolveViewModel(
            CurrentSpaceViewModel::class,
            componentActivity.viewModelStore,
            null,
            extrasProducer?.invoke()
                ?: componentActivity.defaultViewModelCreationExtras,
            qualifier,
            componentActivity.getKoinScope(),
            parameters
        )
}
