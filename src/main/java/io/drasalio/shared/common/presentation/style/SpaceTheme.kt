/*
 * Light or dark theme choice, with a check for light.
 */
package io.drasalio.shared.common.presentation.style

enum class SpaceTheme {
    LIGHT,
    DARK;

    fun isLight(): Boolean = this == LIGHT
}
