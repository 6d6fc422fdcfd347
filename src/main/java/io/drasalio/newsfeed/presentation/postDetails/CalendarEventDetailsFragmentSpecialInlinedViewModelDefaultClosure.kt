/*
 * A function object whose invoke returns the fragment given at construction, supplying that
 * Fragment on demand.
 */
package io.drasalio.newsfeed.presentation.postDetails

import androidx.fragment.app.Fragment

class CalendarEventDetailsFragmentSpecialInlinedViewModelDefaultClosure(
    private val fragment: Fragment,
) : Function0<Fragment> {
    override fun invoke(): Fragment {
        return fragment
    }
}
