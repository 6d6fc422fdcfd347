/*
 * Keeps three composable lambdas that ignore their RowScope parameter and draw nothing. Each is
 * built once with the object and shared by all callers, and each is cast to a plain (RowScope,
 * Composer, Int) -> Unit function.
 */
package io.drasalio.metering.presentation.overview

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Empty button contents cached for use by the overview screen placeholders.
 */
@Suppress("UNCHECKED_CAST")
object `ComposableSingletons$OverviewScreenPlaceholdersKt` {

    /**
     * The RowScope argument is unused; the other two lambdas differ from this one only in key.
     */
    internal val lambda1: (RowScope, Composer, Int) -> Unit =
        composableLambdaInstance(-1510891528, false, @Composable { _: RowScope -> }) as (RowScope, Composer, Int) -> Unit

    internal val lambda2: (RowScope, Composer, Int) -> Unit =
        composableLambdaInstance(2138021103, false, @Composable { _: RowScope -> }) as (RowScope, Composer, Int) -> Unit

    internal val lambda3: (RowScope, Composer, Int) -> Unit =
        composableLambdaInstance(1384606750, false, @Composable { _: RowScope -> }) as (RowScope, Composer, Int) -> Unit
}
