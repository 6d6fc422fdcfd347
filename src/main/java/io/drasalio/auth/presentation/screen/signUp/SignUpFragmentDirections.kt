/*
 * Supplies the NavDirections that the sign-up screen navigates by. One screen-local action leads
 * to the welcome step, and the rest are global actions that only delegate to NavAuthDirections, so
 * callers can reach them all through this class. The constructor is private, so everything is
 * reached through the companion object.
 */
package io.drasalio.auth.presentation.screen.signUp

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import io.drasalio.android.auth.NavAuthDirections
import io.drasalio.android.auth.R

public class SignUpFragmentDirections private constructor() {
  public companion object {
    /**
     * Carries only the destination id, so the welcome step receives no arguments.
     */
    public fun toSignUpWelcome(): NavDirections =
        ActionOnlyNavDirections(R.id.toSignUpWelcome)

    public fun actionGlobalSignIn(): NavDirections = NavAuthDirections.actionGlobalSignIn()

    /**
     * The value is passed through unchanged, and its default of 0 is the same fallback that
     * SignUpFragmentArgs applies when the key is missing.
     */
    public fun actionGlobalSignUp(isPhoneNumberRequired: Int = 0): NavDirections =
        NavAuthDirections.actionGlobalSignUp(isPhoneNumberRequired)

    public fun actionGlobalSignUpWellDone(): NavDirections =
        NavAuthDirections.actionGlobalSignUpWellDone()

    public fun actionGlobalSignUpWelcome(): NavDirections =
        NavAuthDirections.actionGlobalSignUpWelcome()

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
     * Unlike showPolicy, justChecking has no default, so every caller must pass it.
     */
    public fun actionGlobalAddSpaceFragment(justChecking: Boolean): NavDirections =
        NavAuthDirections.actionGlobalAddSpaceFragment(justChecking)
  }
}
