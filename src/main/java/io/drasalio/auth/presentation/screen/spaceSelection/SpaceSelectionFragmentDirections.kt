/*
 * Hands out the auth graph's global navigation actions for the space selection screen. Every
 * method forwards to the matching NavAuthDirections factory and returns its NavDirections
 * unchanged, so callers such as the screen's content closure can navigate without using
 * NavAuthDirections directly.
 */
package io.drasalio.auth.presentation.screen.spaceSelection

import androidx.navigation.NavDirections
import io.drasalio.android.auth.NavAuthDirections

/**
 * The private constructor leaves the companion object as the only entry point, so no instance is
 * ever created.
 */
public class SpaceSelectionFragmentDirections private constructor() {
  public companion object {
    public fun actionGlobalSignIn(): NavDirections = NavAuthDirections.actionGlobalSignIn()

    /**
     * isPhoneNumberRequired is an Int that defaults to 0 and is forwarded as is, with no range
     * check here.
     */
    public fun actionGlobalSignUp(
        isPhoneNumberRequired: Int = 0
    ): NavDirections = NavAuthDirections.actionGlobalSignUp(isPhoneNumberRequired)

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

    public fun actionGlobalTermsAndPolicies(
        showPolicy: Boolean = false
    ): NavDirections = NavAuthDirections.actionGlobalTermsAndPolicies(showPolicy)

    public fun actionGlobalCreateProfileFirstStep(): NavDirections =
        NavAuthDirections.actionGlobalCreateProfileFirstStep()

    public fun actionGlobalCreateProfileSecondStep(): NavDirections =
        NavAuthDirections.actionGlobalCreateProfileSecondStep()

    public fun actionGlobalSelectSpaceFragment(): NavDirections =
        NavAuthDirections.actionGlobalSelectSpaceFragment()

    /**
     * justChecking has no default, so each caller must choose it; the add-space tap in the content
     * closure passes false.
     */
    public fun actionGlobalAddSpaceFragment(
        justChecking: Boolean
    ): NavDirections = NavAuthDirections.actionGlobalAddSpaceFragment(justChecking)
  }
}
