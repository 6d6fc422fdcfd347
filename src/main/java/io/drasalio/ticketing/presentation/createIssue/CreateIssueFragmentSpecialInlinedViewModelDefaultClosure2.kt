/*
 * Produces a CreateIssueViewModel through Koin each time it is invoked. It asks the owner producer
 * for its ViewModelStore, takes creation extras from the optional producer or the fragment's
 * defaults, and resolves the view model in the fragment's Koin scope with the given qualifier and
 * parameters.
 */
package io.drasalio.ticketing.presentation.createIssue

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.viewmodel.resolveViewModel

class CreateIssueFragmentSpecialInlinedViewModelDefaultClosure2(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) : () -> CreateIssueViewModel {

    // Resolves the view model from the fragment's Koin scope
    override fun invoke(): CreateIssueViewModel {
        val viewModelStore = ownerProducer.invoke().viewModelStore
        // A null extras producer means the fragment's default creation extras are used.
        val defaultExtras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        val scope = fragment.getKoinScope()

        return resolveViewModel(
            CreateIssueViewModel::class,
            viewModelStore,
            null,
            defaultExtras,
            qualifier,
            scope,
            parameters
        )
    }
}
