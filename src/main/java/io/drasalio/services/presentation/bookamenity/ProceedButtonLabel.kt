/*
 * Chooses the proceed button's text from the amenity's processor type and the booking's total
 * price.
 */
package io.drasalio.services.presentation.bookamenity

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import io.drasalio.android.services.R
import io.drasalio.services.data.model.ProcessorType

internal class ProceedButtonLabel(private val state: BookAmenityState) {
    @Composable
    fun RowScope.invoke() {
        Text(
            text = stringResource(
                if (state.amenity?.processorType == ProcessorType.EXTERNAL) R.string.button_proceed
                else if (state.totalPrice != null) R.string.button_confirm_and_pay
                else R.string.button_book,
            ),
        )
    }
}
