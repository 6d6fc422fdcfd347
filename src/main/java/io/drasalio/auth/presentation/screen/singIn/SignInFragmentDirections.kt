/*
 * Exposes sign-in navigation actions as static-style calls. Each function only forwards its
 * arguments unchanged to the matching action in NavAuthDirections and returns the resulting
 * NavDirections. Callers therefore stay in this package, while the destinations and their argument
 * handling come from NavAuthDirections.
 */
package io.drasalio.auth.presentation.screen.singIn

import androidx.navigation.NavDirections
import io.drasalio.android.auth.NavAuthDirections

/**
 * The private constructor stops instances from being made, so the companion functions are the only
 * way to use this class.
 */
class SignInFragmentDirections private constructor() {
    companion object {
        fun actionGlobalSignIn(): NavDirections = NavAuthDirections.actionGlobalSignIn()
        /**
         * When no value is given, isPhoneNumberRequired defaults to 0, which is passed on
         * unchanged.
         */
        fun actionGlobalSignUp(isPhoneNumberRequired: Int = 0): NavDirections =
            NavAuthDirections.actionGlobalSignUp(isPhoneNumberRequired)
        fun actionGlobalSignUpWellDone(): NavDirections = NavAuthDirections.actionGlobalSignUpWellDone()
        fun actionGlobalSignUpWelcome(): NavDirections = NavAuthDirections.actionGlobalSignUpWelcome()
        fun actionGlobalPasswordRecoveryFirst(): NavDirections = NavAuthDirections.actionGlobalPasswordRecoveryFirst()
        fun actionGlobalPasswordRecoverySecond(): NavDirections = NavAuthDirections.actionGlobalPasswordRecoverySecond()
        fun actionGlobalTermsAndPoliciesOverview(): NavDirections = NavAuthDirections.actionGlobalTermsAndPoliciesOverview()
        fun actionGlobalTermsAndPolicies(showPolicy: Boolean = false): NavDirections =
            NavAuthDirections.actionGlobalTermsAndPolicies(showPolicy)
        fun actionGlobalCreateProfileFirstStep(): NavDirections = NavAuthDirections.actionGlobalCreateProfileFirstStep()
        fun actionGlobalCreateProfileSecondStep(): NavDirections = NavAuthDirections.actionGlobalCreateProfileSecondStep()
        fun actionGlobalSelectSpaceFragment(): NavDirections = NavAuthDirections.actionGlobalSelectSpaceFragment()
        /**
         * Unlike the other arguments, justChecking has no default, so every caller must supply it.
         */
        fun actionGlobalAddSpaceFragment(justChecking: Boolean): NavDirections =
            NavAuthDirections.actionGlobalAddSpaceFragment(justChecking)
    }
}
