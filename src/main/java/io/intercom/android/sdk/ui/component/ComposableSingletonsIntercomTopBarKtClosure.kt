/*
 * Renders an IntercomTopBar titled "TopBar Title", centred horizontally. Its leading icon is built
 * from the intercom_ic_back drawable, with null as the second argument and an empty click action.
 */
package io.intercom.android.sdk.ui.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import io.intercom.android.sdk.ui.R

internal object ComposableSingletonsIntercomTopBarKtClosure : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        IntercomTopBar(
            title = "TopBar Title",
            leadingIcon = IntercomTopBarIcon(
                R.drawable.intercom_ic_back,
                null, {}
            ),
            titleAlignment = Alignment.CenterHorizontally
        )
    }
}
