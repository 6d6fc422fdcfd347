/*
 * Builds the NavDirections objects for the global actions of the auth flow, with one companion
 * factory per action id. Actions without data wrap their id in ActionOnlyNavDirections. The three
 * that carry a value return a private data class that packs the value into a Bundle each time its
 * arguments are read.
 */
package io.drasalio.android.auth

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

/**
 * The private constructor leaves the companion factories as the only entry point.
 */
class NavAuthDirections private constructor() {
  companion object {
    fun actionGlobalSignIn(): NavDirections = ActionOnlyNavDirections(R.id.action_global_signIn)

    /**
     * The flag is an Int, not a Boolean, and defaults to 0, so actionGlobalSignUp() sends 0 under
     * isPhoneNumberRequired.
     */
    fun actionGlobalSignUp(isPhoneNumberRequired: Int = 0): NavDirections = ActionGlobalSignUp(isPhoneNumberRequired)

    fun actionGlobalSignUpWellDone(): NavDirections = ActionOnlyNavDirections(R.id.action_global_signUp_well_done)

    fun actionGlobalSignUpWelcome(): NavDirections = ActionOnlyNavDirections(R.id.action_global_signUp_welcome)

    fun actionGlobalPasswordRecoveryFirst(): NavDirections = ActionOnlyNavDirections(R.id.action_global_password_recovery_first)

    fun actionGlobalPasswordRecoverySecond(): NavDirections = ActionOnlyNavDirections(R.id.action_global_password_recovery_second)

    fun actionGlobalTermsAndPoliciesOverview(): NavDirections = ActionOnlyNavDirections(R.id.action_global_terms_and_policies_overview)

    fun actionGlobalTermsAndPolicies(showPolicy: Boolean = false): NavDirections = ActionGlobalTermsAndPolicies(showPolicy)

    fun actionGlobalCreateProfileFirstStep(): NavDirections = ActionOnlyNavDirections(R.id.action_global_create_profile_first_step)

    fun actionGlobalCreateProfileSecondStep(): NavDirections = ActionOnlyNavDirections(R.id.action_global_create_profile_second_step)

    fun actionGlobalSelectSpaceFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_global_select_space_fragment)

    /**
     * Unlike the other two actions that take an argument, justChecking has no default, so every
     * caller must pass it.
     */
    fun actionGlobalAddSpaceFragment(justChecking: Boolean): NavDirections = ActionGlobalAddSpaceFragment(justChecking)
  }

  /**
   * As a data class, two instances holding the same value compare equal and share a hash code.
   */
  private data class ActionGlobalSignUp(
    val isPhoneNumberRequired: Int = 0
  ) : NavDirections {
    override val actionId: Int = R.id.action_global_signUp

    override val arguments: Bundle
      get() {
        // A new Bundle is built on every read, so edits to one returned Bundle never reach later
        // reads.
        val result = Bundle()
        result.putInt("isPhoneNumberRequired", this.isPhoneNumberRequired)
        return result
      }
  }

  private data class ActionGlobalTermsAndPolicies(
    val showPolicy: Boolean = false
  ) : NavDirections {
    override val actionId: Int = R.id.action_global_terms_and_policies

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("showPolicy", this.showPolicy)
        return result
      }
  }

  private data class ActionGlobalAddSpaceFragment(
    val justChecking: Boolean
  ) : NavDirections {
    override val actionId: Int = R.id.action_global_add_space_fragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("justChecking", this.justChecking)
        return result
      }
  }
}
