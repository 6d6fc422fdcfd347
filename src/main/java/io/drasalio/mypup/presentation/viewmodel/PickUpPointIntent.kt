package io.drasalio.mypup.presentation.viewmodel

import io.drasalio.core.presentation.base.viewmodel.VMIntent

import kotlin.jvm.JvmInline

/**
 * User intents for the pick-up point search screen.
 *
 * [Appeared] is the entry hook, [OnNewQuery] carries a new search query and
 * [Clear] resets the search.
 */
sealed interface PickUpPointIntent : VMIntent {
    data object Appeared : PickUpPointIntent
    /**
     * Wraps a single String, so each query is passed as its own intent.
     */
    @JvmInline value class OnNewQuery(val query: String) : PickUpPointIntent
    /**
     * Carries no data; the reset is applied by whatever handles it.
     */
    data object Clear : PickUpPointIntent
}
