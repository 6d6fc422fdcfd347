/*
 * Holds four composable lambdas, each created once through composableLambdaInstance with a fixed
 * key and tracking off, so callers reuse the same instances. The first three hand their work to
 * separate singleton blocks. The fourth builds its own content: it remembers two no-op callbacks
 * and shows UnitSelectionScreen with an empty unit list and medium padding.
 */
package io.drasalio.metering.presentation.unitselection

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import io.drasalio.metering.domain.model.SpaceUnit
import io.drasalio.shared.common.presentation.style.SpacePadding
import kotlinx.collections.immutable.persistentListOf

object `ComposableSingletons$UnitSelectionScreenKt` {
  /**
   * Its signature matches lazy-list item content, which takes the item scope and an index; the
   * cast gives the untyped instance that function shape so callers can invoke it directly.
   */
  internal val lambda_1: (LazyItemScope, Int, Composer, Int) -> Unit = composableLambdaInstance(
      key = 97450149, tracked = false,
      block = `ComposableSingletons$UnitSelectionScreenKt$1`.INSTANCE
  ) as (LazyItemScope, Int, Composer, Int) -> Unit

  /**
   * This one and the next take only the composer and change flags, so they fit content slots that
   * have no parameters.
   */
  internal val lambda_2: (Composer, Int) -> Unit = composableLambdaInstance(
      key = 1096239908, tracked = false,
      block = `ComposableSingletons$UnitSelectionScreenKt$2`.INSTANCE
  ) as (Composer, Int) -> Unit

  internal val lambda_3: (Composer, Int) -> Unit = composableLambdaInstance(
      key = -319028837, tracked = false,
      block = `ComposableSingletons$UnitSelectionScreenKt$3`.INSTANCE
  ) as (Composer, Int) -> Unit

  // Screen with the back button, no units and no-op callbacks.
  internal val lambda_4: (Composer, Int) -> Unit = composableLambdaInstance(
      key = -2126690026, tracked = false,
      block = { composer: Composer, changed: Int ->
        // Skip when the inputs are unchanged and the composer allows skipping.
        if ((changed and 3) == 2 && composer.skipping) {
          composer.skipToGroupEnd()
        } else {
          // Tracing runs only while a trace is active, and traceEventEnd below closes it under the
          // same check.
          if (isTraceInProgress()) {
            traceEventStart(
            -2126690026, changed, -1,
                "io.drasalio.metering.presentation.unitselection.ComposableSingletons\$UnitSelectionScreenKt.lambda-4.<anonymous> (UnitSelectionScreen.kt:241)"
            )
          }
          // The replace group gives the remembered slot a stable position, so the same lambda is
          // read back on each recomposition.
          composer.startReplaceGroup(-1067225784)
          var rememberedBack = composer.rememberedValue()
          // Composer.Empty is returned only when nothing is stored yet, so the lambda is created
          // once and then reused.
          if (rememberedBack == Composer.Empty) {
            rememberedBack = {}
            composer.updateRememberedValue(rememberedBack)
          }
          val onBack = rememberedBack as () -> Unit
          composer.endReplaceGroup()
          // A second group keeps the selection callback's slot apart from the back callback's.
          composer.startReplaceGroup(-1067223800)
          var rememberedSelect = composer.rememberedValue()
          if (rememberedSelect == Composer.Empty) {
            rememberedSelect = { _: SpaceUnit -> }
            composer.updateRememberedValue(rememberedSelect)
          }
          val onSelectUnit = rememberedSelect as (SpaceUnit) -> Unit
          composer.endReplaceGroup()
          UnitSelectionScreen(
                  showBackButton = true,
                  onBack = onBack,
                  units = persistentListOf(),
                  onSelectUnit = onSelectUnit,
                  modifier = Modifier
                          .padding(
                    SpacePadding.medium),
                  composer = composer,
                  changed = 3510,
                  0)
          if (isTraceInProgress()) {
            traceEventEnd()
          }
        }
      })
}
