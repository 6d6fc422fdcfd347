/*
 * Creates or fetches MainViewModel when invoked by handing Koin the activity's ViewModelStore and
 * Koin scope, so the model lives as long as that store. The optional qualifier, extras producer
 * and parameters pass straight through to the resolution.
 */
package io.drasalio.core.presentation.main

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.viewmodel.resolveViewModel

class MainActivitySpecialInlinedViewModelDefaultClosure3(
    _ComponentActivity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> MainViewModel {
    /**
     * The activity is retained so its store and scope are looked up at invoke time, not captured
     * early.
     */
    private val componentActivity: ComponentActivity = _ComponentActivity

    /**
     * Custom extras, when given, replace the activity's default creation extras; no explicit key
     * is supplied.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke(): MainViewModel =
        resolveViewModel(
            MainViewModel::class,
            componentActivity.viewModelStore,
            null,
            extrasProducer?.invoke()
                ?: componentActivity.defaultViewModelCreationExtras,
            qualifier,
            componentActivity.getKoinScope(),
            parameters
        )
}
