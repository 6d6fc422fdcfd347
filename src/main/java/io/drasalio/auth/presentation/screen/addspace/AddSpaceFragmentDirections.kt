/*
 * Lists the navigation actions reachable from the add-space screen. There is one local action to
 * the sign-up well-done destination, and the rest are global actions that delegate to
 * NavAuthDirections. The private constructor leaves the companion functions as the only entry
 * points.
 */
package io.drasalio.auth.presentation.screen.addspace

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import io.drasalio.android.auth.NavAuthDirections
import io.drasalio.android.auth.R

public class AddSpaceFragmentDirections private constructor() {
  public companion object {
    /**
     * Unlike the other functions, this one builds an argument-free direction from a local action
     * id.
     */
    public fun toSignUpWellDone(): NavDirections = ActionOnlyNavDirections(R.id.toSignUpWellDone)

    public fun actionGlobalSignIn(): NavDirections = NavAuthDirections.actionGlobalSignIn()

    public
        /**
         * isPhoneNumberRequired defaults to 0 and is passed through unchanged.
         */
        fun actionGlobalSignUp(isPhoneNumberRequired: Int = 0): NavDirections = NavAuthDirections.actionGlobalSignUp(isPhoneNumberRequired)

    public fun actionGlobalSignUpWellDone(): NavDirections = NavAuthDirections.actionGlobalSignUpWellDone()

    public fun actionGlobalSignUpWelcome(): NavDirections = NavAuthDirections.actionGlobalSignUpWelcome()

    public
        fun actionGlobalPasswordRecoveryFirst(): NavDirections = NavAuthDirections.actionGlobalPasswordRecoveryFirst()

    public
        fun actionGlobalPasswordRecoverySecond(): NavDirections = NavAuthDirections.actionGlobalPasswordRecoverySecond()

    public
        fun actionGlobalTermsAndPoliciesOverview(): NavDirections = NavAuthDirections.actionGlobalTermsAndPoliciesOverview()

    /**
     * showPolicy defaults to false when the caller omits it.
     */
    public fun actionGlobalTermsAndPolicies(showPolicy: Boolean = false): NavDirections =
            NavAuthDirections.actionGlobalTermsAndPolicies(showPolicy)

    public
        fun actionGlobalCreateProfileFirstStep(): NavDirections = NavAuthDirections.actionGlobalCreateProfileFirstStep()

    public
        fun actionGlobalCreateProfileSecondStep(): NavDirections = NavAuthDirections.actionGlobalCreateProfileSecondStep()

    /**
     * AddSpaceFragment uses this outside checking mode, after starting the auth flow.
     */
    public fun actionGlobalSelectSpaceFragment(): NavDirections = NavAuthDirections.actionGlobalSelectSpaceFragment()

    public
        /**
         * justChecking has no default here, so callers must supply it, just as
         * AddSpaceFragmentArgs requires it on the receiving side.
         */
        fun actionGlobalAddSpaceFragment(justChecking: Boolean): NavDirections = NavAuthDirections.actionGlobalAddSpaceFragment(justChecking)
  }
}
