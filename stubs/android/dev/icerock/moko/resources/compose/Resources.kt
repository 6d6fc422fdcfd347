// Stand-in for dev.icerock.moko:resources-compose, which no registry here serves. It reads the
// Android resources behind the served moko resources runtime's StringResource, ImageResource,
// PluralsResource and FontResource.
package dev.icerock.moko.resources.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import dev.icerock.moko.resources.FontResource
import dev.icerock.moko.resources.ImageResource
import dev.icerock.moko.resources.PluralsResource
import dev.icerock.moko.resources.StringResource
import dev.icerock.moko.resources.desc.StringDesc

@Composable
fun stringResource(resource: StringResource, vararg args: Any): String =
    androidx.compose.ui.res.stringResource(resource.resourceId, *args)

@Composable
fun pluralStringResource(resource: PluralsResource, quantity: Int, vararg args: Any): String =
    androidx.compose.ui.res.pluralStringResource(resource.resourceId, quantity, *args)

@Composable
fun painterResource(imageResource: ImageResource): Painter =
    androidx.compose.ui.res.painterResource(imageResource.drawableResId)

/** The text of the description in the current configuration's language. */
@Composable
fun StringDesc.localized(): String {
    LocalConfiguration.current
    return toString(LocalContext.current)
}

@Composable
fun FontResource.asFont(weight: FontWeight = FontWeight.Normal, style: FontStyle = FontStyle.Normal): Font? =
    Font(fontResourceId, weight, style)
