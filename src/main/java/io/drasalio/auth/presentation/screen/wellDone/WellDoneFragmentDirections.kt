/*
 * Supplies the NavDirections the well-done screen can navigate with, as static-style calls on a
 * companion object; the private constructor means the class is never instantiated. Only
 * toTermsAndPolicies builds its own action from a resource id; every other function forwards to
 * the matching global action in NavAuthDirections, passing its arguments through unchanged.
 */
package io.drasalio.auth.presentation.screen.wellDone

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import io.drasalio.android.auth.NavAuthDirections
import io.drasalio.android.auth.R

class WellDoneFragmentDirections private constructor() {
  public companion object {
    /**
     * ActionOnlyNavDirections carries just the action id and an empty argument bundle;
     * WellDoneFragment uses it when the user continues.
     */
    public fun toTermsAndPolicies(): NavDirections =
        ActionOnlyNavDirections(R.id.toTermsAndPolicies)

    public fun actionGlobalSignIn(): NavDirections = NavAuthDirections.actionGlobalSignIn()

    /**
     * Callers that omit the argument send 0.
     */
    public fun actionGlobalSignUp(isPhoneNumberRequired: Int = 0): NavDirections =
        NavAuthDirections.actionGlobalSignUp(isPhoneNumberRequired)

    public fun actionGlobalSignUpWellDone(): NavDirections =
        NavAuthDirections.actionGlobalSignUpWellDone()

    public fun actionGlobalSignUpWelcome(): NavDirections = NavAuthDirections.actionGlobalSignUpWelcome()

    public fun actionGlobalPasswordRecoveryFirst(): NavDirections =
        NavAuthDirections.actionGlobalPasswordRecoveryFirst()

    public fun actionGlobalPasswordRecoverySecond(): NavDirections =
        NavAuthDirections.actionGlobalPasswordRecoverySecond()

    public fun actionGlobalTermsAndPoliciesOverview(): NavDirections =
        NavAuthDirections.actionGlobalTermsAndPoliciesOverview()

    public fun actionGlobalTermsAndPolicies(showPolicy: Boolean = false): NavDirections =
        NavAuthDirections.actionGlobalTermsAndPolicies(showPolicy)

    public fun actionGlobalCreateProfileFirstStep(): NavDirections =
        NavAuthDirections.actionGlobalCreateProfileFirstStep()

    public fun actionGlobalCreateProfileSecondStep(): NavDirections =
        NavAuthDirections.actionGlobalCreateProfileSecondStep()

    public fun actionGlobalSelectSpaceFragment(): NavDirections =
        NavAuthDirections.actionGlobalSelectSpaceFragment()

    /**
     * Unlike the other argument-taking actions, justChecking has no default, so every caller must
     * choose a value.
     */
    public fun actionGlobalAddSpaceFragment(justChecking: Boolean): NavDirections =
        NavAuthDirections.actionGlobalAddSpaceFragment(justChecking)
  }
}
