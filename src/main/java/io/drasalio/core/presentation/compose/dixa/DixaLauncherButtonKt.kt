/*
 * Draws a round white floating action button that shows the launcher logo and passes taps to the
 * caller's callback, plus a preview. The JvmName annotation sets the JVM class name for this
 * file's top-level functions to DixaLauncherButtonKt, in place of the default taken from the file
 * name.
 */
@file:JvmName("DixaLauncherButtonKt")

package io.drasalio.core.presentation.compose.dixa

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import io.drasalio.android.core.R
import io.drasalio.core.presentation.compose.utils.PreviewWrapperScreen
import io.drasalio.shared.common.presentation.style.SpacePadding

@Composable
fun DixaLauncherButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    FloatingActionButton(
        onClick = onClick,
        modifier = modifier.padding(end = SpacePadding.medium),
        shape = CircleShape,
        containerColor = Color.White,
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_dixa_logo),
            contentDescription = null,
            modifier = Modifier.size(size = DixaLauncherButton.IconSize),
        )
    }
}

@Preview
@Composable
private fun DixaLauncherButton_Preview() {
    PreviewWrapperScreen {
        // remember keeps the same empty lambda across recompositions.
        DixaLauncherButton(onClick = remember { {} })
    }
}
