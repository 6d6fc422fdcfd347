/*
 * Builds the NavDirections objects for leaving the welcome-progress screen. Only toAddSpace is
 * defined here, with its own action id and bundle. Every other factory forwards to
 * NavAuthDirections and keeps that class's argument names and defaults.
 */
package io.drasalio.auth.presentation.screen.welcomeProgress

import android.os.Bundle
import androidx.navigation.NavDirections
import io.drasalio.android.auth.NavAuthDirections
import io.drasalio.android.auth.R

/**
 * The private constructor means the class is used only through its companion factories.
 */
class WelcomeProgressFragmentDirections private constructor() {
  /**
   * The data class gives equal directions for equal flags, for example two toAddSpace(true) calls
   * compare equal.
   */
  private data class ToAddSpace(
    val justChecking: Boolean,
  ) : NavDirections {
    /**
     * Uses the local toAddSpace action, unlike actionGlobalAddSpaceFragment below, which goes
     * through the global auth graph.
     */
    override val actionId: Int = R.id.toAddSpace

    override val arguments: Bundle
      get() {
        // A new Bundle is built on every read, so callers never share one instance.
        val result = Bundle()
        // The key "justChecking" must match the argument name the destination reads back from the
        // bundle.
        result.putBoolean("justChecking", this.justChecking)
        return result
      }
  }

  companion object {
    fun toAddSpace(justChecking: Boolean): NavDirections = ToAddSpace(justChecking)

    fun actionGlobalSignIn(): NavDirections = NavAuthDirections.actionGlobalSignIn()

    /**
     * Defaults to 0 when no value is passed and hands the Int on unchanged.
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
     * When called without an argument, showPolicy is false.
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
     * Takes the same flag as toAddSpace, but resolves it against the global action in
     * NavAuthDirections.
     */
    fun actionGlobalAddSpaceFragment(justChecking: Boolean): NavDirections =
        NavAuthDirections.actionGlobalAddSpaceFragment(justChecking)
  }
}
