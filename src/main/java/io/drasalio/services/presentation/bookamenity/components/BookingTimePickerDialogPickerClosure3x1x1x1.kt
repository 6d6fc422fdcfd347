/*
 * Renders each row of the picker's lazy list as centred, single-line, ellipsized display-size text
 * taken from modifiedItems, and reports the row's measured height into itemHeightPixels.
 */
package io.drasalio.services.presentation.bookamenity.components

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntSize
import io.drasalio.shared.common.presentation.style.SpacePadding

internal class BookingTimePickerDialogPickerClosure3x1x1x1(
    private val modifiedItems: List<String>,
    private val itemHeightPixels: MutableState<Int>
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        val value = modifiedItems.getItem(index)
        // Every row writes into the same itemHeightPixels, so it holds the last height reported.
        // onSizeChanged comes first in the chain, so that height includes the small padding added
        // after it. remember keeps one size callback across recompositions.
        Text(
            text = value,
            modifier = Modifier
                .onSizeChanged(
                    onSizeChanged = remember { { size: IntSize -> itemHeightPixels.value = size.height } },
                )
                .widthIn(min = PickerTextMinimalWidth)
                .padding(SpacePadding.small),
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.displayLarge,
        )
    }
}
