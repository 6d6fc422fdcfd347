/*
 * Draws the outlined Edit icon from the Material icon set; because contentDescription is null,
 * accessibility services treat it as decorative and announce nothing.
 */
package io.intercom.android.sdk.m5.inbox.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Edit
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal object ComposableSingletonsInboxScreenKtClosure {
    @Composable
    operator fun invoke() {
        Icon(
            imageVector = Icons.Outlined.Edit,
            contentDescription = null,
        )
    }
}
