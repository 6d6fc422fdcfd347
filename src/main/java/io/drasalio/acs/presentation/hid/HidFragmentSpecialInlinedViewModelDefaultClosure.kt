package io.drasalio.acs.presentation.hid

import androidx.fragment.app.Fragment

/** Default view model store owner producer: the fragment itself. */
class HidFragmentSpecialInlinedViewModelDefaultClosure(private val fragment: Fragment) : () -> Fragment {
    /**
     * Scopes the view model to this fragment's own store, so it is cleared with the fragment.
     */
    override fun invoke(): Fragment = fragment
}
