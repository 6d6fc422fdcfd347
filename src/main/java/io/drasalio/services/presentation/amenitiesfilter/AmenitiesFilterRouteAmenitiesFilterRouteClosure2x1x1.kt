/*
 * Routes each amenities filter event to a navigation callback or a snackbar. As a suspend function
 * object, invoke runs once for each collected event. Error events launch a separate coroutine in
 * the supplied scope, while both navigation events call their lambdas directly on the collecting
 * coroutine.
 */
package io.drasalio.services.presentation.amenitiesfilter

import androidx.compose.material3.SnackbarHostState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Suppress("FunctionWithLambdaExpressionBody", "UnnecessaryParentheses")
internal class AmenitiesFilterRouteAmenitiesFilterRouteClosure2x1x1(
    private val scope: CoroutineScope,
    private val navigateBack: () -> Unit,
    private val navigateBackAndApplyFilter: (
        filterCapacity: Int,
        filterStartTimeMillis: Long,
        filterEndTimeMillis: Long,
    ) -> Unit,
    private val snackbarHostState: SnackbarHostState,
) : suspend (AmenitiesFilterEvent) -> Unit {
    override suspend fun invoke(event: AmenitiesFilterEvent) {
        when (event) {
            is AmenitiesFilterEvent.Error -> {
                // The snackbar is shown in its own coroutine so event collection is not blocked
                scope.launch(
                    block = AmenitiesFilterRouteAmenitiesFilterRouteClosure2x1x1x1(snackbarHostState, event),
                )
            }
            is AmenitiesFilterEvent.NavigateBack -> navigateBack()
            is AmenitiesFilterEvent.NavigateBackAndApplyFilter -> {
                // The event's three filter values are passed on unchanged, in the order capacity,
                // start millis, end millis.
                navigateBackAndApplyFilter(
                    event.filterCapacity,
                    event.filterStartTimeMillis,
                    event.filterEndTimeMillis,
                )
            }
        }
    }
}
