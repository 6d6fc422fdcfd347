/*
 * Draws the download drawable as a 24 dp Icon, tinted with the theme's onHeader colour and with no
 * content description. The IconButton in the fourth top-bar object uses it as content, so any
 * change here shows up in that trailing icon.
 */
package io.intercom.android.sdk.ui.component

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import io.intercom.android.sdk.ui.R
import io.intercom.android.sdk.ui.theme.IntercomTheme

internal object ComposableSingletonsIntercomTopBarKtClosure3 : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Icon(
            painter = painterResource(R.drawable.intercom_ic_download),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = IntercomTheme.colors.onHeader
        )
    }
}
