/*
 * Composes one row of a lazy list of SpaceUnit. For the given index it fetches the unit, remembers
 * a click lambda that passes that unit to onItemClick, and draws UnitItem at full width. The scope
 * and index change states are merged into a bitmask, which decides whether the body runs or the
 * previous group is reused.
 */
package io.drasalio.metering.presentation.unitselection

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import io.drasalio.metering.domain.model.SpaceUnit

class UnitSelectionScreenUnitSelectionScreenInvokeLambdaLambdaLambdaInlinedItemsDefaultClosure1x5x4x3x4(
    private val items: List<SpaceUnit>,
    private val onItemClick: (SpaceUnit) -> Unit
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        sourceInformation(composer, "C178@8826L22:LazyDsl.kt#428nma")
        var changed1 = changed
        // When the caller left the scope bits empty, the composer compares the scope: 4 means
        // changed and 2 means the same.
        if ((changed and 6) == 0) {
            changed1 = changed1 or if (composer.changed(scope)) 4 else 2
        }
        if ((changed1 and 0x30) == 0) {
            changed1 = changed1 or if (composer.changed(index)) 32 else 16
        }
        // Skips only when the masked bits equal 0x92. For example, changed = 0 with both arguments
        // the same gives 2 | 16 = 0x12, and 0x12 & 0x93 is not 0x92, so the body still runs.
        if (composer.shouldExecute((changed1 and 0x93) != 0x92, changed1 and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -632812321,
                    changed1,
                    -1,
                    "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)"
                )
            }
            val item = items[index]
            composer.startReplaceGroup(-862846190)
            composer.startReplaceGroup(1219093597)
            // Holds Composer.Empty on first composition, so the lambda is created then.
            var onClick = composer.rememberedValue()
            // The non-short-circuit or runs both changed calls every time. The lambda is rebuilt
            // only when onItemClick or the item changes, so UnitItem otherwise receives the same
            // instance.
            if (composer.changed(onItemClick) or composer.changed(item) || onClick === Composer.Companion.Empty) {
                onClick = { onItemClick(item) }
                composer.updateRememberedValue(onClick)
            }
            composer.endReplaceGroup()

            UnitItem(
                onClick as () -> Unit,
                item,
                Modifier.Companion.fillMaxWidth(),
                composer,
                384,
                0
            )
            composer.endReplaceGroup()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // Keeps the output from the previous composition when nothing relevant changed.
            composer.skipToGroupEnd()
        }
    }
}
