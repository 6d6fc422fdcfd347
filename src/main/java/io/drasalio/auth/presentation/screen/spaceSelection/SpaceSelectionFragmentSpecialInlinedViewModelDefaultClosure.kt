/*
 * Returns the fragment it was built with on every call, with no lookup.
 */
package io.drasalio.auth.presentation.screen.spaceSelection

import androidx.fragment.app.Fragment

class SpaceSelectionFragmentSpecialInlinedViewModelDefaultClosure(private val fragment: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment {
        return this.fragment
    }
}
