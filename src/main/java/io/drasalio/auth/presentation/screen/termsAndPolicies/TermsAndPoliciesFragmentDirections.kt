/*
 * Exposes the auth graph's global actions from this screen. Each method hands straight to
 * NavAuthDirections and returns its NavDirections unchanged.
 */
package io.drasalio.auth.presentation.screen.termsAndPolicies

import androidx.navigation.NavDirections
import io.drasalio.android.auth.NavAuthDirections

/**
 * The private constructor means the class is used only through its companion methods.
 */
class TermsAndPoliciesFragmentDirections private constructor() {
  companion object {
    fun actionGlobalSignIn(): NavDirections = NavAuthDirections.actionGlobalSignIn()

    /**
     * isPhoneNumberRequired is an Int defaulting to 0 and is forwarded as is.
     */
    fun actionGlobalSignUp(isPhoneNumberRequired: Int = 0): NavDirections =
        NavAuthDirections.actionGlobalSignUp(isPhoneNumberRequired)

    fun actionGlobalSignUpWellDone(): NavDirections = NavAuthDirections.actionGlobalSignUpWellDone()

    fun actionGlobalSignUpWelcome(): NavDirections = NavAuthDirections.actionGlobalSignUpWelcome()

    fun actionGlobalPasswordRecoveryFirst(): NavDirections = NavAuthDirections.actionGlobalPasswordRecoveryFirst()

    fun actionGlobalPasswordRecoverySecond(): NavDirections = NavAuthDirections.actionGlobalPasswordRecoverySecond()

    fun actionGlobalTermsAndPoliciesOverview(): NavDirections =
        NavAuthDirections.actionGlobalTermsAndPoliciesOverview()

    /**
     * showPolicy becomes TermsAndPoliciesFragmentArgs.showPolicy: true opens the privacy policy,
     * and false, the default, opens the terms.
     */
    fun actionGlobalTermsAndPolicies(showPolicy: Boolean = false): NavDirections =
        NavAuthDirections.actionGlobalTermsAndPolicies(showPolicy)

    fun actionGlobalCreateProfileFirstStep(): NavDirections =
        NavAuthDirections.actionGlobalCreateProfileFirstStep()

    fun actionGlobalCreateProfileSecondStep(): NavDirections =
        NavAuthDirections.actionGlobalCreateProfileSecondStep()

    fun actionGlobalSelectSpaceFragment(): NavDirections = NavAuthDirections.actionGlobalSelectSpaceFragment()

    /**
     * justChecking has no default, so callers must always pass it.
     */
    fun actionGlobalAddSpaceFragment(justChecking: Boolean): NavDirections =
        NavAuthDirections.actionGlobalAddSpaceFragment(justChecking)
  }
}
