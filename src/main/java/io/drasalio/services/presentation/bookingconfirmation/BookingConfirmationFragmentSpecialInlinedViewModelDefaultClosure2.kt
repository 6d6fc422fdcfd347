/*
 * Resolves the booking confirmation view model through Koin when invoked. The store owner is
 * produced at call time, and creation extras come from the producer or else from the fragment's
 * defaults. Lookup uses the fragment's Koin scope together with the optional qualifier and
 * parameters.
 */
package io.drasalio.services.presentation.bookingconfirmation

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.viewmodel.resolveViewModel

class BookingConfirmationFragmentSpecialInlinedViewModelDefaultClosure2(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: ParametersDefinition?,
) : () -> BookingConfirmationViewModel {
    override fun invoke(): BookingConfirmationViewModel {
        // The owner is produced on every call, so the view model belongs to whichever store it
        // supplies, which need not be the fragment's own.
        val storeOwner = ownerProducer()
        val viewModelStore = storeOwner.viewModelStore
        // Fall back to the fragment's default extras only when none were produced
        val extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        // If the store already holds a matching view model, that instance is returned; otherwise
        // Koin creates one with the given parameters. The null key leaves the default key in use.
        return resolveViewModel(
            BookingConfirmationViewModel::class,
            viewModelStore,
            null,
            extras,
            qualifier,
            fragment.getKoinScope(),
            parameters,
        )
    }
}
