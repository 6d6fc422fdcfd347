/*
 * Offers two shortcut overloads that build Params and run the use case, dropping its Result; one
 * takes the fragment name directly, and the other derives it from a fragment instance's class.
 */
@file:JvmName("SendScreenAnalyticsUseCaseKt")

package io.drasalio.core.analytics.usecase

import androidx.fragment.app.Fragment
import io.drasalio.core.analytics.model.AnalyticsParam
import io.drasalio.core.analytics.model.ScreenAnalytics

suspend operator fun SendScreenAnalyticsUseCase.invoke(
    screen: ScreenAnalytics,
    fragmentName: String?,
    params: List<Pair<AnalyticsParam, Any?>> = emptyList(),
) {
    invoke(SendScreenAnalyticsUseCase.Params(screen, fragmentName, params))
}

suspend operator fun SendScreenAnalyticsUseCase.invoke(
    screen: ScreenAnalytics,
    fragment: Fragment,
    params: List<Pair<AnalyticsParam, Any?>> = emptyList(),
) {
    invoke(
        SendScreenAnalyticsUseCase.Params(
            screen = screen,
            fragmentName = fragment::class.simpleName,
            bundle = params
        )
    )
}
