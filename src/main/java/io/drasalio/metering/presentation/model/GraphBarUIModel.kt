package io.drasalio.metering.presentation.model

/**
 * One bar of the consumption graph: its label (an hour, a day or a month) and its value.
 */
data class GraphBarUIModel(
    val label: String,
    val value: Float,
)
