/*
 * Resolves a ConversationFragmentViewModel through Koin, using the fragment's Koin scope and the
 * ViewModelStore of the owner that ownerProducer supplies.
 */
package io.drasalio.chat.presentation.conversation

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.viewmodel.resolveViewModel

class ConversationFragmentSpecialInlinedViewModelDefaultClosure2(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras?)?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> ConversationFragmentViewModel {
    override fun invoke(): ConversationFragmentViewModel {
        // The owner is requested on each call rather than captured at construction.
        val owner: ViewModelStoreOwner = ownerProducer()
        return resolveViewModel(
            ConversationFragmentViewModel::class,
            owner.viewModelStore,
            extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras,
            qualifier = qualifier,
            scope = fragment.getKoinScope(),
            parameters = parameters,
        )
    }
}
