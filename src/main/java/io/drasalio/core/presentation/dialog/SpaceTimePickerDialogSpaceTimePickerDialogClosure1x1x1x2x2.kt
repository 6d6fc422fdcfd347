/*
 * Draws the mode-toggle icon from a drawable resource id at a fixed small icon area size, with a
 * localized content description.
 */
package io.drasalio.core.presentation.dialog

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import io.drasalio.android.core.R
import io.drasalio.shared.common.presentation.style.SpaceSize

internal class SpaceTimePickerDialogSpaceTimePickerDialogClosure1x1x1x2x2(
    private val toggleIcon: Int
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // The description is the same for either icon, so assistive tools announce the toggle
        // action, not the current mode.
        Icon(
            painter = painterResource(id = toggleIcon),
            contentDescription = stringResource(id = R.string.toggle_time_picker_type),
            modifier = Modifier.size(SpaceSize.smallIconAreaSize)
        )
    }
}
