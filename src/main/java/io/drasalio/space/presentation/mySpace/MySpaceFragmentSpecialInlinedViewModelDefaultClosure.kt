/*
 * Wraps a fragment in a no-argument function that returns that same fragment on every call.
 */
package io.drasalio.space.presentation.mySpace

import androidx.fragment.app.Fragment

class MySpaceFragmentSpecialInlinedViewModelDefaultClosure(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
