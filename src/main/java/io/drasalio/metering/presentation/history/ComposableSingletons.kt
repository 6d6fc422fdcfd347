/*
 * Holds six composable lambdas for the history screen. Each wraps a historyScreenLambda value with
 * a fixed integer key and a false tracked flag, is built once when the object is first used, and
 * is cast to the parameter shape its caller invokes.
 */
package io.drasalio.metering.presentation.history

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

internal object `ComposableSingletons$HistoryScreenKt` {

    /**
     * Takes a LazyItemScope plus an Int, the shape Compose uses for indexed lazy-list items.
     */
    internal val lambda_1: (LazyItemScope, Int, Composer, Int) -> Unit =
        composableLambdaInstance(-1027541509, false, historyScreenLambda1) as (LazyItemScope, Int, Composer, Int) -> Unit

    /**
     * Takes only a LazyItemScope, the shape of a single lazy-list item.
     */
    internal val lambda_2: (LazyItemScope, Composer, Int) -> Unit =
        composableLambdaInstance(-575747525, false, historyScreenLambda2) as (LazyItemScope, Composer, Int) -> Unit

    /**
     * This one and each lambda below take no scope, only the Composer and its Int argument.
     */
    internal val lambda_3: (Composer, Int) -> Unit =
        composableLambdaInstance(-624796721, false, historyScreenLambda3) as (Composer, Int) -> Unit

    internal val lambda_4: (Composer, Int) -> Unit =
        composableLambdaInstance(1110527143, false, historyScreenLambda4) as (Composer, Int) -> Unit

    internal val lambda_5: (Composer, Int) -> Unit =
        composableLambdaInstance(-1425643206, false, historyScreenLambda5) as (Composer, Int) -> Unit

    internal val lambda_6: (Composer, Int) -> Unit =
        composableLambdaInstance(637502955, false, historyScreenLambda6) as (Composer, Int) -> Unit
}
