/*
 * Calls addAirfobCard on the receiver, which must be an AcsFragmentViewModel for the cast to
 * succeed.
 */
package io.drasalio.acs.presentation.cards

internal class AcsFragmentViewModelOnAddAirfobClosure(
    private val receiver: Any
) : () -> Unit {
    override fun invoke() {
        (receiver as AcsFragmentViewModel).addAirfobCard()
    }
}
