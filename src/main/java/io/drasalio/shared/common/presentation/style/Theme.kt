/*
 * Builds the app-wide Compose theme from two base Material colour schemes, two sets of extra
 * design colours and a default brand triple for each mode. AppTheme picks one of each by a single
 * isDark flag and overlays the brand colours on the base scheme. It provides the extra colours and
 * the theme flag as composition locals, then installs MaterialTheme with the app shapes and
 * typography. Inside that, a second provider sets the default text style, ripple configuration and
 * click indication before running the caller's content.
 */
package io.drasalio.shared.common.presentation.style

import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.Color

import io.drasalio.shared.common.presentation.platformSpecificClickIndication
import io.drasalio.shared.common.presentation.getPlatformSpecificRippleConfigurationProvidedValue

/**
 * primary, secondary and tertiary are left at library defaults here because updateWithDrasalio
 * always replaces them.
 */
private val lightTheme = lightColorScheme(
    onPrimary = SpaceColors.onPrimaryLight,
    primaryContainer = SpaceColors.backgroundLight,
    onPrimaryContainer = SpaceColors.onBackgroundLight,
    onSecondary = SpaceColors.onPrimaryLight,
    secondaryContainer = SpaceColors.backgroundLight,
    onSecondaryContainer = SpaceColors.onBackgroundLight,
    onTertiary = SpaceColors.onPrimaryLight,
    tertiaryContainer = SpaceColors.backgroundLight,
    onTertiaryContainer = SpaceColors.onBackgroundLight,
    background = SpaceColors.backgroundLight,
    onBackground = SpaceColors.onBackgroundLight,
    surface = SpaceColors.surfaceLight,
    onSurface = SpaceColors.onSurfaceLight,
    surfaceVariant = SpaceColors.surfaceVariantLight,
    onSurfaceVariant = SpaceColors.onSurfaceVariantLight,
    inverseSurface = SpaceColors.surfaceInverseLight,
    inverseOnSurface = SpaceColors.onSurfaceInverseLight,
    error = SpaceColors.errorLight,
    onError = SpaceColors.onErrorLight,
    errorContainer = SpaceColors.errorLight.copy(alpha = 0.10f),
    onErrorContainer = SpaceColors.onBackgroundLight,
    outline = SpaceColors.outlineLight,
    outlineVariant = SpaceColors.outlineVariantLight,
    scrim = SpaceColors.scrimLight,
)

/**
 * Mirrors lightTheme role for role with the Dark tokens. Container roles reuse the background
 * colours, so primaryContainer, secondaryContainer and tertiaryContainer all equal background.
 * errorContainer is errorDark at 10% alpha, so it tints whatever is drawn beneath it instead of
 * being opaque.
 */
private val darkTheme = darkColorScheme(
    onPrimary = SpaceColors.onPrimaryDark,
    primaryContainer = SpaceColors.backgroundDark,
    onPrimaryContainer = SpaceColors.onBackgroundDark,
    onSecondary = SpaceColors.onPrimaryDark,
    secondaryContainer = SpaceColors.backgroundDark,
    onSecondaryContainer = SpaceColors.onBackgroundDark,
    onTertiary = SpaceColors.onPrimaryDark,
    tertiaryContainer = SpaceColors.backgroundDark,
    onTertiaryContainer = SpaceColors.onBackgroundDark,
    background = SpaceColors.backgroundDark,
    onBackground = SpaceColors.onBackgroundDark,
    surface = SpaceColors.surfaceDark,
    onSurface = SpaceColors.onSurfaceDark,
    surfaceVariant = SpaceColors.surfaceVariantDark,
    onSurfaceVariant = SpaceColors.onSurfaceVariantDark,
    inverseSurface = SpaceColors.surfaceInverseDark,
    inverseOnSurface = SpaceColors.onSurfaceInverseDark,
    error = SpaceColors.errorDark,
    onError = SpaceColors.onErrorDark,
    errorContainer = SpaceColors.errorDark.copy(alpha = 0.1f),
    onErrorContainer = SpaceColors.onBackgroundDark,
    outline = SpaceColors.outlineDark,
    outlineVariant = SpaceColors.outlineVariantDark,
    scrim = SpaceColors.scrimDark,
)

/**
 * The extra colours of the design system for the light and the dark theme.
 */
private val spaceLight = SpaceResources(
    secondaryText = SpaceColors.secondaryTextLight,
    iconColorLight = SpaceColors.iconColorLight,
    greenContainer = SpaceColors.colorGreenContainer,
    onGreenContainer = SpaceColors.colorGreen600,
    greenInverseContainer = SpaceColors.colorGreen500,
    onGreenInverseContainer = Color.White,
    grayActiveContainer = SpaceColors.colorGray800,
    onGrayActiveContainer = Color.White,
    grayNonActiveContainer = SpaceColors.colorGray200,
    onGrayNonActiveContainer = SpaceColors.colorGray700,
    surfaceInverseAggressive = SpaceColors.colorGray900,
    onSurfaceInverseAggressive = Color.White,
)

/**
 * Dark counterpart of spaceLight, with each on-colour flipped to match its container. For example,
 * grayActiveContainer is colorGray800 with white content in light mode but colorGray200 with black
 * content here. surfaceInverseAggressive and its on-colour swap between white and colorGray900.
 */
private val spaceDark = SpaceResources(
    secondaryText = SpaceColors.secondaryTextDark,
    iconColorLight = SpaceColors.iconColorDark,
    greenContainer = SpaceColors.colorGreen900,
    onGreenContainer = SpaceColors.colorGreen200,
    greenInverseContainer = SpaceColors.colorGreen400,
    onGreenInverseContainer = Color.Black,
    grayActiveContainer = SpaceColors.colorGray200,
    onGrayActiveContainer = Color.Black,
    grayNonActiveContainer = SpaceColors.colorGray800,
    onGrayNonActiveContainer = SpaceColors.colorGray300,
    surfaceInverseAggressive = Color.White,
    onSurfaceInverseAggressive = SpaceColors.colorGray900,
)

/**
 * The brand colours of the default white label.
 */
private val primaryColorsDefaultLight = DrasalioColors(
    primary = SpaceColors.colorGreen500,
    primaryLight = SpaceColors.colorGreen200,
    primaryDark = SpaceColors.colorGreen800,
)

/**
 * Dark default brand: primary moves from colorGreen500 to colorGreen400 and primaryDark from
 * colorGreen800 to colorGreen600, while primaryLight stays colorGreen200. AppTheme uses this only
 * when the caller passes no drasalioColors lambda.
 */
private val primaryColorsDefaultDark = DrasalioColors(
    primary = SpaceColors.colorGreen400,
    primaryLight = SpaceColors.colorGreen200,
    primaryDark = SpaceColors.colorGreen600,
)

// Overlays the brand colors on top of the base Material scheme.
@Composable
private fun ColorScheme.updateWithDrasalio(drasalioColors: DrasalioColors): ColorScheme {
    // Every role not named in copy keeps its value from the base scheme.
    val target = this
    // One brand triple fills five roles. With the default light brand, primary and surfaceTint
    // become colorGreen500, secondary and inversePrimary become colorGreen800, and tertiary
    // becomes colorGreen200.
    return target.copy(
        primary = drasalioColors.primary,
        inversePrimary = drasalioColors.primaryDark,
        secondary = drasalioColors.primaryDark,
        tertiary = drasalioColors.primaryLight,
        surfaceTint = drasalioColors.primary,
    )
}

/**
 * isDark defaults to the system dark-mode setting. The drasalioColors lambda is composable and
 * receives isDark, so a caller can return a different brand for each mode. It is called once each
 * time AppTheme composes.
 */
@Composable
fun AppTheme(
    isDark: Boolean = isSystemInDarkTheme(),
    drasalioColors: @Composable (isDark: Boolean) -> DrasalioColors = { isDark ->
        if (isDark) primaryColorsDefaultDark else primaryColorsDefaultLight
    },
    content: @Composable () -> Unit,
) {
    // The brand overlay is applied on every recomposition, after picking the base scheme, so
    // primary, secondary, tertiary, inversePrimary and surfaceTint always come from
    // drasalioColors and never from the light or dark base.
    val colors = (if (isDark) darkTheme else lightTheme).updateWithDrasalio(drasalioColors(isDark))
    // The base scheme, the extra colours and the theme flag are all keyed on the same isDark, so
    // they cannot disagree about the mode.
    val spaceColors = if (isDark) spaceDark else spaceLight
    val spaceTheme = if (isDark) SpaceTheme.DARK else SpaceTheme.LIGHT

    // The design locals are provided outside MaterialTheme, so everything below, including the
    // content, can read LocalSpaceResources and LocalSpaceTheme.
    CompositionLocalProvider(
        LocalSpaceResources provides spaceColors,
        LocalSpaceTheme provides spaceTheme,
    ) {
        // Shapes and typography are fixed app-wide; only the colours vary by mode and brand.
        MaterialTheme(
            colorScheme = colors,
            shapes = SpaceShapes.appShapes,
            typography = SpaceType.appTypography,
        ) {
            // This provider must sit inside MaterialTheme. MaterialTheme.typography then resolves
            // to SpaceType.appTypography, installed just above, rather than to an outer value.
            // Values provided at this level also take precedence over any indication or ripple
            // values that MaterialTheme supplies.
            CompositionLocalProvider(
                LocalTextStyle provides MaterialTheme.typography.bodyMedium,
                getPlatformSpecificRippleConfigurationProvidedValue(),
                LocalIndication provides platformSpecificClickIndication,
            ) {
                // Content sees every local provided above, with the innermost value winning.
                content()
            }
        }
    }
}
