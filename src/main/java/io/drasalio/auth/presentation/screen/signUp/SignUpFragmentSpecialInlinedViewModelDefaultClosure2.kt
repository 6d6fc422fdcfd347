/*
 * Resolves a SignUpFragmentViewModel through Koin each time it is invoked. It combines the view
 * model store of whichever owner ownerProducer returns, the creation extras, and the fragment's
 * Koin scope.
 */
package io.drasalio.auth.presentation.screen.signUp

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.viewmodel.resolveViewModel

class SignUpFragmentSpecialInlinedViewModelDefaultClosure2(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: Function0<ViewModelStoreOwner>,
    private val extrasProducer: Function0<CreationExtras?>?,
    private val parameters: Function0<ParametersHolder>?
) : Function0<ViewModel> {
    override fun invoke(): ViewModel {
      // The owner is produced on each invocation, so the store may belong to an owner other than
      // this fragment.
      val viewModelStore = ownerProducer.invoke().viewModelStore
      // Fall back to the fragment's default extras when none are produced
      val extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
      val koinScope = fragment.getKoinScope()
      // The key is null, so the store keys the instance by its class, and the qualifier and
      // parameters pass to Koin unchanged.
      return resolveViewModel(SignUpFragmentViewModel::class, viewModelStore, null, extras, qualifier, koinScope, parameters)
    }
}
