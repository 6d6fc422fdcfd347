/*
 * Builds the app's typography from two bundled font families loaded through moko-resources: Barlow
 * SemiCondensed for the display styles and Roboto for every other text style. SpaceType's
 * properties are composable getters that call the builder functions on each read, so they work
 * only during composition and return newly built objects every time.
 */
package io.drasalio.shared.common.presentation.style

import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import dev.icerock.moko.resources.compose.asFont
import io.drasalio.shared.MR

/**
 * Typography definitions for the application.
 */
data object SpaceType {
    /**
     * A getter rather than a stored value, because RobotoFontFamily is composable and can run only
     * during composition.
     */
    val robotoFontFamily: FontFamily
        @Composable
        get() = RobotoFontFamily()

    val barlowFontFamily: FontFamily
        @Composable
        get() = BarlowFontFamily()

    /**
     * Rebuilt on every read, together with all fifteen of its text styles.
     */
    val appTypography: Typography @Composable
    get() = AppTypography()
}

/**
 * Builds the Roboto family from four bundled weights. AppTypography calls it again for each Roboto
 * style.
 */
@Composable
internal fun RobotoFontFamily(): FontFamily {
    // asFont can yield null for a font, and listOfNotNull drops those entries, so the family keeps
    // only the weights that resolved. The weight tag on each font lets a style's fontWeight pick
    // its file; for example, SemiBold picks roboto_semibold.
    val fontResources = listOfNotNull(
        MR.fonts.roboto_bold.asFont(weight = FontWeight.Bold),
        MR.fonts.roboto_semibold.asFont(weight = FontWeight.SemiBold),
        MR.fonts.roboto_medium.asFont(weight = FontWeight.Medium),
        MR.fonts.roboto.asFont(weight = FontWeight.Normal)
    )

    return FontFamily(fontResources)
}

/**
 * Builds the Barlow SemiCondensed family from Normal, SemiBold and Bold only, with no Medium
 * weight.
 */
@Composable
internal fun BarlowFontFamily(): FontFamily {
    // The display styles are the only ones that use this family, and they ask for SemiBold, which
    // it includes.
    val fontResources = listOfNotNull(
        MR.fonts.barlow_semicondensed_regular.asFont(weight = FontWeight.Normal),
        MR.fonts.barlow_semicondensed_semibold.asFont(weight = FontWeight.SemiBold),
        MR.fonts.barlow_semicondensed_bold.asFont(weight = FontWeight.Bold),
    )

    return FontFamily(fontResources)
}

/**
 * Sets a family, weight, size and line height for every Material 3 text style. Weight follows the
 * role: SemiBold for display, headline and title, Medium for label, and Normal for body.
 */
@Composable
internal fun AppTypography(): Typography {
    // Line height is 6 to 8sp above the font size; for example, displayLarge sets 32sp text on
    // 40sp lines. bodySmall is the exception at 10 on 12sp. displayMedium and headlineLarge share
    // 18/24 and differ only in family.
    return Typography(
        displayLarge = TextStyle(
            fontFamily = BarlowFontFamily(),
            fontWeight = FontWeight.SemiBold,
            fontSize = 32.sp,
            lineHeight = 40.sp
        ),
        displayMedium = TextStyle(
            fontFamily = BarlowFontFamily(),
            fontWeight = FontWeight.SemiBold,
            fontSize = 18.sp,
            lineHeight = 24.sp
        ),
        displaySmall = TextStyle(
            fontFamily = BarlowFontFamily(),
            fontWeight = FontWeight.SemiBold,
            fontSize = 14.sp,
            lineHeight = 20.sp
        ),
        headlineLarge = TextStyle(
            fontFamily = RobotoFontFamily(),
            fontWeight = FontWeight.SemiBold,
            fontSize = 18.sp,
            lineHeight = 24.sp
        ),
        headlineMedium = TextStyle(
            fontFamily = RobotoFontFamily(),
            fontWeight = FontWeight.SemiBold,
            fontSize = 14.sp,
            lineHeight = 22.sp
        ),
        headlineSmall = TextStyle(
            fontFamily = RobotoFontFamily(),
            fontWeight = FontWeight.SemiBold,
            fontSize = 12.sp,
            lineHeight = 20.sp
        ),
        labelLarge = TextStyle(
            fontFamily = RobotoFontFamily(),
            fontWeight = FontWeight.Medium,
            fontSize = 16.sp,
            lineHeight = 24.sp
        ),
        labelMedium = TextStyle(
            fontFamily = RobotoFontFamily(),
            fontWeight = FontWeight.Medium,
            fontSize = 14.sp,
            lineHeight = 22.sp
        ),
        labelSmall = TextStyle(
            fontFamily = RobotoFontFamily(),
            fontWeight = FontWeight.Medium,
            fontSize = 12.sp,
            lineHeight = 20.sp
        ),
        bodyLarge = TextStyle(
            fontFamily = RobotoFontFamily(),
            fontWeight = FontWeight.Normal,
            fontSize = 14.sp,
            lineHeight = 22.sp
        ),
        bodyMedium = TextStyle(
            fontFamily = RobotoFontFamily(),
            fontWeight = FontWeight.Normal,
            fontSize = 12.sp,
            lineHeight = 20.sp
        ),
        bodySmall = TextStyle(
            fontFamily = RobotoFontFamily(),
            fontWeight = FontWeight.Normal,
            fontSize = 10.sp,
            lineHeight = 12.sp
        ),
        titleLarge = TextStyle(
            fontFamily = RobotoFontFamily(),
            fontWeight = FontWeight.SemiBold,
            fontSize = 16.sp,
            lineHeight = 24.sp
        ),
        titleMedium = TextStyle(
            fontFamily = RobotoFontFamily(),
            fontWeight = FontWeight.SemiBold,
            fontSize = 14.sp,
            lineHeight = 22.sp
        ),
        titleSmall = TextStyle(
            fontFamily = RobotoFontFamily(),
            fontWeight = FontWeight.SemiBold,
            fontSize = 12.sp,
            lineHeight = 20.sp
        )
    )
}
