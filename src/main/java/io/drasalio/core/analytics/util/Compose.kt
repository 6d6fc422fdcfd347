/*
 * Reports a screen view from Compose: the send use case comes from Koin unless one is passed in,
 * and runs inside a LaunchedEffect, so the event is sent once on entering composition and again
 * only when a key changes.
 */
package io.drasalio.core.analytics.util

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

import io.drasalio.core.analytics.model.AnalyticsParam
import io.drasalio.core.analytics.model.ScreenAnalytics
import io.drasalio.core.analytics.usecase.SendScreenAnalyticsUseCase
import io.drasalio.core.analytics.usecase.invoke

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

import org.koin.compose.koinInject

/**
 * Sends the given screen event whenever the event, its parameters or the use case change.
 */
@Composable
public fun ScreenAnalytics(
    event: ScreenAnalytics,
    bundle: ImmutableList<Pair<AnalyticsParam, Any>> = persistentListOf(),
    useCase: SendScreenAnalyticsUseCase = koinInject(),
) {
    // Keys compare by equality, so recomposing with a new list of equal pairs does not resend,
    // while a changed key cancels any running send and starts a new one.
    LaunchedEffect(event, bundle, useCase) {
        useCase(event, null, bundle)
    }
}
