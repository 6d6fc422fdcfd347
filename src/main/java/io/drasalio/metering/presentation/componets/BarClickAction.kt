package io.drasalio.metering.presentation.componets

// Click handler for a single bar: forwards the bar's index to onItemClick.
internal class BarClickAction(
    private val onItemClick: (Int) -> Unit,
    private val index: Int,
) : () -> Unit {
    /**
     * Holding the index in the instance gives each bar its own handler without capturing a loop
     * variable.
     */
    override fun invoke() = onItemClick(index)
}
