/*
 * Forwards each global action of the auth navigation graph to NavAuthDirections, so code that uses
 * this fragment's directions can build any of them. The private constructor leaves the companion
 * functions as the only way in. Arguments pass through unchanged.
 */
package io.drasalio.auth.presentation.screen.createProfile

import androidx.navigation.NavDirections
import io.drasalio.android.auth.NavAuthDirections

class CreateProfileSecondStepFragmentDirections private constructor() {
  companion object {
    fun actionGlobalSignIn(): NavDirections = NavAuthDirections.actionGlobalSignIn()

    /**
     * isPhoneNumberRequired is an Int that defaults to 0, not a Boolean.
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
     * showPolicy defaults to false when the caller omits it.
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
