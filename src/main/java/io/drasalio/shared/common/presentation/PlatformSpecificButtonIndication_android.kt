/*
 * Android helpers for click feedback: a ripple-configuration value for a composition provider, the
 * current ambient indication, and a click-effect modifier that adds nothing.
 */
package io.drasalio.shared.common.presentation

import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.Indication
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.material.LocalRippleConfiguration
import androidx.compose.material.RippleConfiguration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidedValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

@OptIn(androidx.compose.material.ExperimentalMaterialApi::class)
@Composable
fun getPlatformSpecificRippleConfigurationProvidedValue(color: Color = Color.Unspecified): ProvidedValue<*> {
    // With Color.Unspecified the ripple keeps its default color.
    return LocalRippleConfiguration.provides(RippleConfiguration(color))
}

val platformSpecificClickIndication: Indication
    @Composable
    get() {
        return LocalIndication.current
    }

@Composable
fun Modifier.platformSpecificClickEffect(interactionSource: InteractionSource): Modifier {
    // The receiver is returned unchanged and interactionSource is unused.
    return this
}
