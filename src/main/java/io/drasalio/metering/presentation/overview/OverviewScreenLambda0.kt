/*
 * Acts as a composable function of a Composer and an Int. It captures every argument for
 * `overviewScreen` and passes them, unchanged, to it together with the composer and int it is
 * called with. The three flag integers are stored and forwarded as received, so each invocation
 * reuses the values captured at construction. Only the composer and the `force` value differ from
 * one call to the next.
 */
package io.drasalio.metering.presentation.overview

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import io.drasalio.core.presentation.datetime.DateTimeFormatter
import io.drasalio.metering.domain.model.StatType
import kotlinx.collections.immutable.ImmutableList

internal class OverviewScreenLambda0(
  public val isDay: Boolean,
  public val statType: StatType,
  public val isLoading: Boolean,
  public val hasData: Boolean,
  public val selectedIndex: Int,
  public val bars: ImmutableList<Float?>,
  public val onBarClick: (OverviewIntent) -> Unit,
  public val onModeClick: (OverviewIntent) -> Unit,
  public val onDismissError: () -> Unit,
  public val onHelpClick: () -> Unit,
  public val modifier: Modifier,
  public val formatter: DateTimeFormatter,
  public val changedFlags: Int,
  public val changedFlags1: Int,
  public val defaultFlags: Int,
) : @[Composable] Function2<Composer, Int, Unit> {
  public override fun invoke(composer: Composer, force: Int) {
    overviewScreen(isDay,
        statType, isLoading, hasData, selectedIndex, bars, onBarClick, onModeClick,
        onDismissError, onHelpClick, modifier, formatter, changedFlags, changedFlags1, defaultFlags,
        composer, force)
  }
}
