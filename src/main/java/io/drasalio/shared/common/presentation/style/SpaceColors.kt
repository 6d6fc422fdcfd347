/*
 * Defines a fixed palette of opaque Compose colors: gray, green, red and yellow tone scales, then
 * light and dark theme role colors that mostly refer back to scale entries, plus a few action
 * colors. Because roles point at scale constants, editing one scale value recolors every role
 * chain that reaches it.
 */
package io.drasalio.shared.common.presentation.style

import androidx.compose.ui.graphics.Color

/**
 * Space colors based on material system.
 */
data object SpaceColors {

  /**
   * Each literal is 0xAARRGGBB; the leading FF alpha makes the color fully opaque.
   */
  val colorGray900 = Color(0xFF212121)
  val colorGray800 = Color(0xFF424242)
  val colorGray700 = Color(0xFF616161)
  val colorGray600 = Color(0xFF757575)
  val colorGray500 = Color(0xFF9E9E9E)
  val colorGray400 = Color(0xFFBDBDBD)
  val colorGray300 = Color(0xFFE0E0E0)
  val colorGray200 = Color(0xFFEEEEEE)
  val colorGray100 = Color(0xFFF5F5F5)

  val colorGreen900 = Color(0xFF1B5E20)
  val colorGreen800 = Color(0xFF2E7D32)
  val colorGreen600 = Color(0xFF3FC683)
  val colorGreen500 = Color(0xFF23AB71)
  val colorGreen400 = Color(0xFF66BB6A)
  val colorGreen200 = Color(0xFFA5D6A7)
  val colorGreenContainer = Color(0xFFEBF3F0)
  val colorGreenProgress = Color(0xFF64D19B)

  val colorGreenSelected = Color(0xFF8BDDB4)

  val colorRed900 = Color(0xFFB71C1C)
  val colorRed800 = Color(0xFFC62828)
  val colorRed700 = Color(0xFFD32F2F)
  val colorRed600 = Color(0xFFE53935)
  val colorRed500 = Color(0xFFF44336)
  val colorRed400 = Color(0xFFEF5350)
  val colorRed300 = Color(0xFFEF5350)
  val colorRed200 = Color(0xFFEF9A9A)
  val colorDialogError = Color(0xFFD6756D)

  val colorYellow900 = Color(0xFFF57F17)
  val colorYellow800 = Color(0xFFF9A825)
  val colorYellow700 = Color(0xFFFBC02D)
  val colorYellow600 = Color(0xFFFDD835)
  val colorYellow500 = Color(0xFFFFEB3B)
  val colorYellow400 = Color(0xFFFFEE58)
  val colorYellow300 = Color(0xFFFFF176)
  val colorYellow200 = Color(0xFFFFF59D)

  val colorOrangeLight = Color(0xFFE0B491)

  val backgroundLight = Color.White
  /**
   * Role colors may refer only to values declared above them, since the object's initializers run
   * top to bottom.
   */
  val onBackgroundLight = colorGray900
  val surfaceLight = colorGray100
  val surfaceVariantLight = colorGray300
  val onSurfaceVariantLight = colorGray700
  val surfaceInverseLight = colorGray400
  val onSurfaceInverseLight = Color.White
  /**
   * Resolves through onSurfaceVariantLight to colorGray700.
   */
  val onSurfaceLight = onSurfaceVariantLight
  val secondaryTextLight = colorGray600
  val outlineLight = colorGray500
  val outlineVariantLight = Color(0xFFF4F4F4)
  val errorLight = Color(0xFFCC0000)

  val onErrorLight = Color(0xFFFFFFFF)
  /**
   * Alpha 0x80 is 128 of 255, so the scrim is white at about half opacity.
   */
  val scrimLight = Color(0x80FFFFFF)

  // Primary schemes
  val onPrimaryLight = Color(0xFFFFFFFF)
  val colorPrimary500 = Color(0xFF1E88E5)
  val iconColorLight = colorGray200

  // Dark schemes
  val backgroundDark = Color(0xFF000000)
  /**
   * Dark roles swap light ones: onBackgroundDark is colorGray100 via surfaceLight, and surfaceDark
   * is colorGray900 via onBackgroundLight.
   */
  val onBackgroundDark = surfaceLight
  val surfaceDark = onBackgroundLight
  /**
   * Resolves via onSurfaceLight to colorGray700, while onSurfaceVariantDark below resolves to
   * colorGray300.
   */
  val surfaceVariantDark = onSurfaceLight
  val onSurfaceVariantDark = surfaceVariantLight
  val onSurfaceDark = onSurfaceVariantDark
  val surfaceInverseDark = surfaceInverseLight
  val onSurfaceInverseDark = Color.Black
  val secondaryTextDark = surfaceInverseDark
  val outlineDark = colorGray800
  val outlineVariantDark = Color(0xFF121212)
  val errorDark = Color(0xFFCC0000)

  val onErrorDark = Color(0xFFFFFFFF)
  /**
   * Black at 0x80 alpha, roughly half opacity.
   */
  val scrimDark = Color(0x80000000)

  // Primary schemes
  val onPrimaryDark = Color(0xFFFFFFFF)
  /**
   * Chains through onSurfaceDark and onSurfaceVariantDark to colorGray300.
   */
  val iconColorDark = onSurfaceDark

  // Action button colors
  val actionRed = Color(0xFFCC5248)

  val actionRedSecondary = Color(0xFFD6756D)

  val facebook = Color(0xFF488FCC)
}
