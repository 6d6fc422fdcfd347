/*
 * Resolves SpaceSelectionFragmentViewModel through Koin for a fragment and stores it in the
 * ViewModelStore of whichever owner the producer returns.
 */
package io.drasalio.auth.presentation.screen.spaceSelection

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.viewmodel.resolveViewModel

class SpaceSelectionFragmentSpecialInlinedViewModelDefaultClosure2(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) :
    () -> SpaceSelectionFragmentViewModel {
    override fun invoke(): SpaceSelectionFragmentViewModel {
        val viewModelStore = this.ownerProducer().viewModelStore
        // Creation extras come from the producer when one is given; otherwise the fragment's
        // default extras are used.
        val extras = this.extrasProducer?.invoke() ?: this.fragment.defaultViewModelCreationExtras
        val koinScope = this.fragment.getKoinScope()
        // The key is null and the owner's store holds the instance, so the store decides whether
        // an existing view model is reused. The fragment's Koin scope supplies the dependencies,
        // narrowed by the optional qualifier and parameters.
        return resolveViewModel(
            vmClass = SpaceSelectionFragmentViewModel::class,
            viewModelStore = viewModelStore,
            key = null,
            extras = extras,
            qualifier = qualifier,
            scope = koinScope,
            parameters = parameters
        )
    }
}
