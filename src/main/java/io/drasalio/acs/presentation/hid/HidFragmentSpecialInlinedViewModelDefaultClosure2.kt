/*
 * Produces the HidFragmentViewModel for a fragment by resolving it through Koin. On each call it
 * asks ownerProducer for the store and takes creation extras from extrasProducer, or from the
 * fragment's defaults when that is null. It then passes these, the qualifier, the fragment's Koin
 * scope and the optional parameters to resolveViewModel.
 */
package io.drasalio.acs.presentation.hid

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.viewmodel.resolveViewModel

/** Resolves the [HidFragmentViewModel] through Koin using the fragment's scope. */
class HidFragmentSpecialInlinedViewModelDefaultClosure2(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> ViewModel {
    override fun invoke(): ViewModel {
        // ownerProducer is invoked on every call, so the store comes from whichever owner it
        // returns at that moment.
        val viewModelStore = ownerProducer.invoke().viewModelStore
        val extras = extrasProducer?.invoke()
            ?: fragment.defaultViewModelCreationExtras
        return resolveViewModel(
            vmClass = HidFragmentViewModel::class,
            viewModelStore = viewModelStore,
            extras = extras,
            qualifier = qualifier,
            scope = fragment.getKoinScope(),
            parameters = parameters,
        )
    }
}
