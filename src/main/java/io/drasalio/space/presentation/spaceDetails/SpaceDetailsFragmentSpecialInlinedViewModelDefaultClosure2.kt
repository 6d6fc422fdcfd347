/*
 * Acts as the factory function that resolves SpaceDetailsViewModel through Koin for a fragment.
 * The owner, extras and parameters are passed as producers, so they are only evaluated when invoke
 * runs.
 */
package io.drasalio.space.presentation.spaceDetails

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import io.drasalio.shared.feature.myspace.presentation.screen.spaceDetails.SpaceDetailsViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.viewmodel.resolveViewModel

class SpaceDetailsFragmentSpecialInlinedViewModelDefaultClosure2(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) : () -> ViewModel {

    /**
     * The store from ownerProducer decides how long the view model lives and whether an existing
     * one is reused; a null extrasProducer falls back to the fragment's default creation extras,
     * and dependencies come from the fragment's Koin scope.
     */
    override fun invoke(): ViewModel = resolveViewModel(
        SpaceDetailsViewModel::class,
        viewModelStore = ownerProducer().viewModelStore,
        extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras,
        qualifier = qualifier,
        scope = fragment.getKoinScope(),
        parameters = parameters
    )
}
