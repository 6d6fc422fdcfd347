/*
 * Resolves ConversationListViewModel through Koin each time it is invoked, using the store of the
 * owner that ownerProducer returns and the fragment's Koin scope. Creation extras come from
 * extrasProducer when present, else from the fragment's defaults.
 */
package io.drasalio.chat.presentation.conversationList

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.viewmodel.resolveViewModel

class ConversationListFragmentSpecialInlinedViewModelDefaultClosure2(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: ParametersDefinition?
) : () -> ConversationListViewModel {
    override fun invoke(): ConversationListViewModel {
        val owner: ViewModelStoreOwner = ownerProducer()
        val store: ViewModelStore = owner.viewModelStore
        // A null extrasProducer falls back to the fragment's defaultViewModelCreationExtras.
        val factory: CreationExtras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        val scope = fragment.getKoinScope()
        // Passing null for the key leaves it unset, while the qualifier and parameters are passed
        // through unchanged.
        return resolveViewModel(
            ConversationListViewModel::class,
            store,
            null,
            factory,
            qualifier,
            scope,
            parameters
        )
    }
}
