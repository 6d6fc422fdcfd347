package com.belretec.messenger.chat

import androidx.annotation.ColorRes
import com.belretec.messenger.R

/**
 * The messenger's preset themes, each a gradient between two of the SDK's colours, by the theme
 * name the settings store (SettingsStore.getTheme). Written from its caller; no file declares it.
 */
enum class ThemeColor(val value: String, @ColorRes val startColorRes: Int, @ColorRes val endColorRes: Int) {
    PURPLE("PURPLE", R.color.dixa_purple_gradient_theme_start, R.color.dixa_purple_gradient_theme_end),
    BLUE("BLUE", R.color.dixa_blue_gradient_theme_start, R.color.dixa_blue_gradient_theme_end),
    EMERALD("EMERALD", R.color.dixa_emerald_gradient_theme_start, R.color.dixa_emerald_gradient_theme_end),
    GREY("GREY", R.color.dixa_grey_gradient_theme_start, R.color.dixa_grey_gradient_theme_end),
    MIDNIGHT("MIDNIGHT", R.color.dixa_midnight_gradient_theme_start, R.color.dixa_midnight_gradient_theme_end),
}
