/*
 * Keeps one shared composable lambda, nested under IssueDetailScreenKt, whose body emits no UI.
 */
package io.drasalio.ticketing.presentation.issueDetail

import androidx.compose.runtime.Composable

object ComposableSingletons {
    object IssueDetailScreenKt {
        internal val lambda_1: @Composable () -> Unit = { }
    }
}
