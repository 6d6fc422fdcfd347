package io.drasalio.core.presentation.main.topbar

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.icons.Icons
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import io.drasalio.android.core.R
import io.drasalio.core.presentation.icon.chevronLeft
import io.drasalio.core.presentation.icon.chevronRight

// Back arrow icon of the top bar's leading area
internal val backIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Default.chevronLeft,
        contentDescription = stringResource(R.string.button_back)
    )
}

// Preview content showing each trailing variant, disabled and enabled
internal val trailingIconsPreview: @Composable ColumnScope.() -> Unit = {
    TrailingIcon(TopBarTrailing.None)

    val chevronRight = Icons.Default.chevronRight
    TrailingIcon(TopBarTrailing.IconButton(chevronRight, "Next", false, {}))
    TrailingIcon(TopBarTrailing.IconButton(chevronRight, "Next", true, {}))
    TrailingIcon(TopBarTrailing.TextButton("Next", false, {}))
    TrailingIcon(TopBarTrailing.TextButton("Next", true, {}))
    TrailingIcon(TopBarTrailing.FilledButton("Next", false, {}))
    TrailingIcon(TopBarTrailing.FilledButton("Next", true, {}))
    TrailingIcon(TopBarTrailing.OutlinedButton("Next", false, {}))
    TrailingIcon(TopBarTrailing.OutlinedButton("Next", true, {}))
}
