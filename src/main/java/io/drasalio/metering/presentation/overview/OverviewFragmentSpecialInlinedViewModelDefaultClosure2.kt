/*
 * Acts as a `() -> ViewModel` that resolves OverviewViewModel through Koin each time it is
 * invoked. It takes the ViewModelStore from the owner producer and uses the caller's creation
 * extras or the fragment's defaults. It then resolves in the fragment's Koin scope, passing the
 * qualifier and parameter producer on unchanged.
 */
package io.drasalio.metering.presentation.overview

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.viewmodel.resolveViewModel

internal class OverviewFragmentSpecialInlinedViewModelDefaultClosure2(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> ViewModel {
    override fun invoke(): ViewModel {
        val viewModelStoreOwner = ownerProducer.invoke()
        val modelStore = viewModelStoreOwner.viewModelStore

        // When no extras producer was given, the fragment's default creation extras are used.
        val extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        val scope = fragment.getKoinScope()

        // The store comes from the producer's owner, so where the instance is kept depends on
        // `ownerProducer`, not on `fragment`.
        val viewModel: OverviewViewModel =
            resolveViewModel(
                OverviewViewModel::class,
                modelStore,
                extras = extras,
                qualifier = qualifier,
                scope = scope,
                parameters = parameters
            )

        return viewModel
    }
}
