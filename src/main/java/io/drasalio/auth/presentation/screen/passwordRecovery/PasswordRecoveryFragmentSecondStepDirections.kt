/*
 * Exposes the auth graph's global navigation actions as static functions. Each function forwards
 * to the matching NavAuthDirections call with the same arguments. The private constructor leaves
 * the companion object as the only way in.
 */
package io.drasalio.auth.presentation.screen.passwordRecovery

import androidx.navigation.NavDirections
import io.drasalio.android.auth.NavAuthDirections

class PasswordRecoveryFragmentSecondStepDirections private constructor() {
  companion object {
    fun actionGlobalSignIn(): NavDirections = NavAuthDirections.actionGlobalSignIn()

    /**
     * When callers omit the argument, 0 is passed to the sign-up action.
     */
    fun actionGlobalSignUp(isPhoneNumberRequired: Int = 0): NavDirections =
        NavAuthDirections.actionGlobalSignUp(isPhoneNumberRequired)

    fun actionGlobalSignUpWellDone(): NavDirections = NavAuthDirections.actionGlobalSignUpWellDone()

    fun actionGlobalSignUpWelcome(): NavDirections = NavAuthDirections.actionGlobalSignUpWelcome()

    fun actionGlobalPasswordRecoveryFirst(): NavDirections =
        NavAuthDirections.actionGlobalPasswordRecoveryFirst()

    fun actionGlobalPasswordRecoverySecond(): NavDirections =
        NavAuthDirections.actionGlobalPasswordRecoverySecond()

    fun actionGlobalTermsAndPoliciesOverview(): NavDirections =
        NavAuthDirections.actionGlobalTermsAndPoliciesOverview()

    /**
     * Omitting showPolicy passes false.
     */
    fun actionGlobalTermsAndPolicies(showPolicy: Boolean = false): NavDirections =
        NavAuthDirections.actionGlobalTermsAndPolicies(showPolicy)

    fun actionGlobalCreateProfileFirstStep(): NavDirections =
        NavAuthDirections.actionGlobalCreateProfileFirstStep()

    fun actionGlobalCreateProfileSecondStep(): NavDirections =
        NavAuthDirections.actionGlobalCreateProfileSecondStep()

    fun actionGlobalSelectSpaceFragment(): NavDirections =
        NavAuthDirections.actionGlobalSelectSpaceFragment()

    /**
     * justChecking has no default, so every caller must supply it.
     */
    fun actionGlobalAddSpaceFragment(
        justChecking: Boolean,
    ): NavDirections = NavAuthDirections.actionGlobalAddSpaceFragment(justChecking)
  }
}
