/*
 * Resolves CalendarEventDetailsViewModel through Koin each time it is invoked. It takes the view
 * model store from ownerProducer, the creation extras from extrasProducer or else the fragment's
 * defaults, and the fragment's Koin scope. The qualifier and parameters are passed on as given.
 */
package io.drasalio.newsfeed.presentation.postDetails

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.viewmodel.resolveViewModel

class CalendarEventDetailsFragmentSpecialInlinedViewModelDefaultClosure2(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: Function0<ViewModelStoreOwner>,
    private val extrasProducer: Function0<CreationExtras>?,
    private val parameters: Function0<ParametersHolder>?,
) : Function0<ViewModel> {
    override fun invoke(): ViewModel {
        return resolveViewModel(
            vmClass = CalendarEventDetailsViewModel::class,
            viewModelStore = ownerProducer.invoke().viewModelStore,
            extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras,
            qualifier = qualifier,
            scope = fragment.getKoinScope(),
            parameters = parameters,
        )
    }
}
