/*
 * The sealed set of intents the ViewModel accepts; currently only clearing the profile draft.
 */
package io.drasalio.auth.presentation.screen.termsAndPolicies

sealed interface TermsAndPoliciesIntent {
    data object ClearProfileDraft : TermsAndPoliciesIntent
}
