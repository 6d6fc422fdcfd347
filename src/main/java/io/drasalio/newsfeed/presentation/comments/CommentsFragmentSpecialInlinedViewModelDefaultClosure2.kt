package io.drasalio.newsfeed.presentation.comments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.viewmodel.resolveViewModel

/**
 * Resolver of the [CommentsFragmentViewModel] through Koin in the scope of the [fragment].
 *
 * @param fragment - fragment providing the Koin scope and the default [CreationExtras].
 * @param qualifier - optional Koin qualifier of the view model.
 * @param ownerProducer - producer of the [ViewModelStoreOwner] holding the view model.
 * @param extrasProducer - optional [CreationExtras] producer; the fragment's default extras are used
 * when it is missing or produces nothing.
 * @param parameters - optional Koin parameters for the view model.
 */
class CommentsFragmentSpecialInlinedViewModelDefaultClosure2(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras?)?,
    private val parameters: ParametersDefinition?
) : Function0<ViewModel> by ({
    /**
     * Extras from extrasProducer win; the fragment's default extras are used when the producer is
     * absent or returns null. The store comes from ownerProducer, so the owner decides the view
     * model's lifetime.
     */
    resolveViewModel(
        vmClass = CommentsFragmentViewModel::class,
        viewModelStore = ownerProducer().viewModelStore,
        extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras,
        qualifier = qualifier,
        scope = fragment.getKoinScope(),
        parameters = parameters
    )
})
