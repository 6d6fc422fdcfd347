/*
 * Gathers this fragment's navigation actions in a companion object and makes the class itself
 * impossible to create through its private constructor. Each function returns the NavDirections
 * from the matching NavAuthDirections function and passes any argument through unchanged. It holds
 * no state. In the shown code, the fragment uses only actionGlobalSelectSpaceFragment.
 */
package io.drasalio.auth.presentation.screen.createProfile

import androidx.navigation.NavDirections

import io.drasalio.android.auth.NavAuthDirections

public class CreateProfileFirstStepFragmentDirections private constructor() {
    public companion object {
        public fun actionGlobalSignIn(): NavDirections = NavAuthDirections.actionGlobalSignIn()

        /**
         * isPhoneNumberRequired is an Int, not a Boolean, and defaults to 0 when omitted.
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

        /**
         * showPolicy defaults to false when omitted.
         */
        public fun actionGlobalTermsAndPolicies(showPolicy: Boolean = false): NavDirections =
                NavAuthDirections.actionGlobalTermsAndPolicies(showPolicy)

        public fun actionGlobalCreateProfileFirstStep(): NavDirections =
                NavAuthDirections.actionGlobalCreateProfileFirstStep()

        public fun actionGlobalCreateProfileSecondStep(): NavDirections =
                NavAuthDirections.actionGlobalCreateProfileSecondStep()

        public fun actionGlobalSelectSpaceFragment(): NavDirections =
                NavAuthDirections.actionGlobalSelectSpaceFragment()

        /**
         * justChecking has no default, so every caller must supply it.
         */
        public fun actionGlobalAddSpaceFragment(justChecking: Boolean): NavDirections =
                NavAuthDirections.actionGlobalAddSpaceFragment(justChecking)
    }
}
