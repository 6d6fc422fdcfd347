/*
 * Returns true only when both flags are true, otherwise false.
 */
package io.drasalio.acs.presentation.cards

internal class AcsFragmentViewModelAddCardHelperTextVisibilityClosure : suspend (Boolean, Boolean) -> Boolean {
    override suspend fun invoke(first: Boolean, second: Boolean): Boolean = first && second
}
