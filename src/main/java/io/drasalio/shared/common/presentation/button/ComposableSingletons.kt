/*
 * Keeps the back button's content lambda in a nested object property. Every caller then shares one
 * instance rather than building a new lambda each composition. The top bar back button passes it
 * as its row content.
 */
package io.drasalio.shared.common.presentation.button

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import dev.icerock.moko.resources.compose.painterResource
import dev.icerock.moko.resources.compose.stringResource
import io.drasalio.shared.MR
import io.drasalio.shared.common.presentation.style.SpacePadding

@Suppress("ktlint:standard:function-naming")
internal object ComposableSingletons {
    /**
     * The nested object groups this content under the back button's name. The same back string is
     * used for both the icon description and the visible label.
     */
    internal object TopBarBackButtonKt {
        // Content of the back button: chevron icon followed by the label
        val lambda1: @Composable RowScope.() -> Unit = {
            Icon(
                painter = painterResource(MR.images.chevron_left),
                contentDescription = stringResource(MR.strings.button_back),
            )
            Text(
                text = stringResource(MR.strings.button_back),
                modifier = Modifier.padding(end = SpacePadding.xSmall)
            )
        }
    }
}
