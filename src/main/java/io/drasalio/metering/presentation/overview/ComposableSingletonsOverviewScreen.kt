/*
 * Keeps one shared instance of each composable lambda for the overview screen, built when the
 * object is first used so that callers reuse it across compositions. Four of them wrap empty
 * bodies. Three render OverviewScreen with fixed arguments and no-op callbacks, and they differ in
 * stat type, flags, the integer argument and the measurement list. Each is cast to a plain
 * (Composer, Int) -> Unit, which the class-wide suppression permits.
 */
package io.drasalio.metering.presentation.overview

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import io.drasalio.metering.domain.model.Measurement
import io.drasalio.metering.domain.model.StatType
import kotlinx.collections.immutable.persistentListOf
import kotlinx.datetime.Clock
import kotlin.time.Duration.Companion.days
import kotlin.time.Duration.Companion.hours

/**
 * Cached composable contents of the overview screen, including sample screens
 * with daily, hourly and empty measurement lists.
 */
@Suppress("UNCHECKED_CAST")
object `ComposableSingletons$OverviewScreenKt` {

    /**
     * Empty content; lambdas two to four have this same shape, each under its own key.
     */
    internal val lambda1: (Composer, Int) -> Unit =
        composableLambdaInstance(1642604565, false, @Composable {}) as (Composer, Int) -> Unit

    internal val lambda2: (Composer, Int) -> Unit =
        composableLambdaInstance(-1683262850, false, @Composable {}) as (Composer, Int) -> Unit

    internal val lambda3: (Composer, Int) -> Unit =
        composableLambdaInstance(2120580810, false, @Composable {}) as (Composer, Int) -> Unit

    internal val lambda4: (Composer, Int) -> Unit =
        composableLambdaInstance(-1686382295, false, @Composable {}) as (Composer, Int) -> Unit

    /**
     * Passes five points one day apart, valued 10, 50, 90, 42 and 80, so with now at T they run
     * from T to T plus four days.
     */
    internal val lambda5: (Composer, Int) -> Unit = composableLambdaInstance(-660863523, false, @Composable {
        // The clock is read inside the block, so each run stamps the series from the current
        // instant.
        val now = Clock.System.now()
        OverviewScreen(
            false,
            StatType.WATER,
            true,
            false,
            3,
            persistentListOf(
                Measurement(now.plus(0.days), 10f),
                Measurement(now.plus(1.days), 50f),
                Measurement(now.plus(2.days), 90f),
                Measurement(now.plus(3.days), 42f),
                Measurement(now.plus(4.days), 80f),
            ),
            {},
            {},
            {},
            {},
        )
    }) as (Composer, Int) -> Unit

    /**
     * Passes the same five values spaced one hour apart, spanning four hours, with ELECTRICITY and
     * the third flag false.
     */
    internal val lambda6: (Composer, Int) -> Unit = composableLambdaInstance(-1672251749, false, @Composable {
        val now = Clock.System.now()
        OverviewScreen(
            false,
            StatType.ELECTRICITY,
            false,
            false,
            3,
            persistentListOf(
                Measurement(now.plus(0.hours), 10f),
                Measurement(now.plus(1.hours), 50f),
                Measurement(now.plus(2.hours), 90f),
                Measurement(now.plus(3.hours), 42f),
                Measurement(now.plus(4.hours), 80f),
            ),
            {},
            {},
            {},
            {},
        )
    }) as (Composer, Int) -> Unit

    /**
     * Passes an empty list, with true as the first argument and -1 as the integer argument; no
     * clock is read because no timestamps are built.
     */
    internal val lambda7: (Composer, Int) -> Unit = composableLambdaInstance(-2413792, false, @Composable {
        OverviewScreen(
            true,
            StatType.ELECTRICITY,
            false,
            false,
            -1,
            persistentListOf(),
            {},
            {},
            {},
            {},
        )
    }) as (Composer, Int) -> Unit
}
