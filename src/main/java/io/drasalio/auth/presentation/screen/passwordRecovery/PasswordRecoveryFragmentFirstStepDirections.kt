/*
 * Forwards each global auth navigation action to NavAuthDirections, so callers working from this
 * fragment get the same NavDirections objects, with the same arguments and defaults, without
 * referring to the shared graph class directly.
 */
package io.drasalio.auth.presentation.screen.passwordRecovery

import androidx.navigation.NavDirections

import io.drasalio.android.auth.NavAuthDirections

/**
 * The private constructor allows no instances; every function is reached through the companion.
 */
class PasswordRecoveryFragmentFirstStepDirections private constructor() {
  companion object {
    fun actionGlobalSignIn(): NavDirections = NavAuthDirections.actionGlobalSignIn()

    /**
     * Callers that omit the argument pass 0 through unchanged.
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
     * showPolicy defaults to false when not given.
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
    fun actionGlobalAddSpaceFragment(justChecking: Boolean): NavDirections =
            NavAuthDirections.actionGlobalAddSpaceFragment(justChecking)
  }
}
