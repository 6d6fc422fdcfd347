/*
 * Resolves a MySpaceViewModel through Koin each time it is invoked. It asks the owner producer for
 * a ViewModelStore, picks creation extras, and resolves the view model in the fragment's Koin
 * scope with the given qualifier and optional parameters.
 */
package io.drasalio.space.presentation.mySpace

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

import io.drasalio.shared.feature.myspace.presentation.screen.myspace.MySpaceViewModel

import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.viewmodel.resolveViewModel

class MySpaceFragmentSpecialInlinedViewModelDefaultClosure2(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras?)?,
    private val parameters: (() -> ParametersHolder)?
) : () -> ViewModel {
    /**
     * The store is read from ownerProducer at call time, not at construction. When extrasProducer
     * is absent or returns null, the fragment's default creation extras are used instead.
     */
    override fun invoke(): ViewModel = resolveViewModel(
        MySpaceViewModel::class,
        ownerProducer().viewModelStore,
        null,
        extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras,
        qualifier,
        scope = fragment.getKoinScope(),
        parameters = parameters
    )
}
