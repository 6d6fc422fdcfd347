/*
 * Returns true when at least one of the five flags is true, and false only when all five are
 * false.
 */
package io.drasalio.acs.presentation.cards

internal class AcsFragmentViewModelPlusButtonVisibilityClosure :
    suspend (Boolean, Boolean, Boolean, Boolean, Boolean) -> Boolean {
    override suspend fun invoke(
        first: Boolean,
        second: Boolean,
        third: Boolean,
        fourth: Boolean,
        fifth: Boolean
    ): Boolean = first || second || third || fourth || fifth
}
