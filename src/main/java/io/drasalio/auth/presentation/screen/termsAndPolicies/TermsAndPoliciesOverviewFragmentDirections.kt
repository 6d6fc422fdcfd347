/*
 * Builds the navigation requests this screen can issue. Two actions are local: one with no
 * arguments and one carrying the showPolicy flag in a Bundle. All the global actions forward to
 * NavAuthDirections unchanged, so they behave the same from here as from any other auth screen.
 */
package io.drasalio.auth.presentation.screen.termsAndPolicies

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import io.drasalio.android.auth.NavAuthDirections
import io.drasalio.android.auth.R

/**
 * The private constructor stops instances of this class; callers use only the companion functions.
 */
class TermsAndPoliciesOverviewFragmentDirections private constructor() {
  /**
   * Being a data class, two requests with the same showPolicy value compare as equal.
   */
  private data class ToTermsAndPolicies(
    val showPolicy: Boolean =
        false
  ) : NavDirections {
    override val actionId: Int = R.id.toTermsAndPolicies

    /**
     * The Bundle is rebuilt on every read, so changes made to one returned Bundle never reach the
     * next.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The receiving side looks the flag up under this key, so renaming it here alone would
        // leave the flag unread.
        result.putBoolean("showPolicy", this.showPolicy)
        return result
      }
  }

  public companion object {
    /**
     * This action carries no arguments, so its Bundle is always empty.
     */
    public fun toCreateProfileFirstStep(): NavDirections =
        ActionOnlyNavDirections(R.id.toCreateProfileFirstStep)

    public fun toTermsAndPolicies(showPolicy: Boolean = false): NavDirections =
        ToTermsAndPolicies(showPolicy)

    public fun actionGlobalSignIn(): NavDirections = NavAuthDirections.actionGlobalSignIn()

    /**
     * The Int is forwarded as given, and it defaults to 0 when omitted.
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
     * Unlike the other flags here, justChecking has no default, so every caller must pass it.
     */
    public fun actionGlobalAddSpaceFragment(justChecking: Boolean): NavDirections =
        NavAuthDirections.actionGlobalAddSpaceFragment(justChecking)
  }
}
