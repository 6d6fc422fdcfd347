/*
 * Builds typed navigation actions for the welcome screen: local ones to sign-in and sign-up, plus
 * global auth actions that only forward to NavAuthDirections. Callers hand the returned
 * NavDirections to a NavController, which reads its actionId and arguments. The private
 * constructor blocks instances, so everything is reached through the companion object.
 */
package io.drasalio.auth.presentation.screen.welcome

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import io.drasalio.android.auth.NavAuthDirections
import io.drasalio.android.auth.R

class WelcomeFragmentDirections private constructor() {
  /**
   * Holds the sign-up action and its one Int argument. Being a data class, two instances with the
   * same value compare equal.
   */
  private data class ToSignUp(
    public val isPhoneNumberRequired: Int = 0
  ) : NavDirections {
    public override val actionId: Int = R.id.toSignUp

    public override val arguments: Bundle
      get() {
        // A new Bundle is built on every read. The key must match the argument name the sign-up
        // destination declares.
        val result = Bundle()
        result.putInt("isPhoneNumberRequired", this.isPhoneNumberRequired)
        return result
      }
  }

  public companion object {
    /**
     * Sign-in has no arguments, so the plain ActionOnlyNavDirections wrapper is enough.
     */
    public fun toSignIn(): NavDirections = ActionOnlyNavDirections(R.id.toSignIn)

    /**
     * Defaults to 0, which is the value WelcomeFragment sends because it calls this without an
     * argument.
     */
    public fun toSignUp(isPhoneNumberRequired: Int = 0): NavDirections =
        ToSignUp(isPhoneNumberRequired)

    public fun actionGlobalSignIn(): NavDirections = NavAuthDirections.actionGlobalSignIn()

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

    public fun actionGlobalAddSpaceFragment(justChecking: Boolean): NavDirections =
        NavAuthDirections.actionGlobalAddSpaceFragment(justChecking)
  }
}
