/*
 * Returns the captured fragment on every invocation, as a zero-argument function.
 */
package io.drasalio.auth.presentation.screen.signUp

import androidx.fragment.app.Fragment

class SignUpFragmentSpecialInlinedViewModelDefaultClosure(private val fragment: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment {
      return this.fragment
    }
}
