package com.belretec.messenger.chat

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.belretec.messenger.R

/**
 * The five answers of a labelled satisfaction survey, from worst to best (what the survey row
 * shows and sends as its 1-based score). No file declares it; written from its users, with the
 * emoji icons and labels that R names and the row's green and neutral highlight colours.
 */
enum class SortableItem(
    val optionIndex: Int,
    val sortOrder: Int,
    @DrawableRes val iconRes: Int,
    @StringRes val labelRes: Int,
    @ColorRes val backgroundColor: Int,
    @ColorRes val strokeColor: Int,
) {
    TERRIBLE(1, 1, R.drawable.ic_dixa_csat_emoji_bad, R.string.dixa_csat_emoji_label_bad, R.color.dixa_light_neutral, R.color.dixa_neutral),
    BAD(2, 2, R.drawable.ic_dixa_csat_emoji_meh, R.string.dixa_csat_emoji_label_meh, R.color.dixa_light_neutral, R.color.dixa_neutral),
    GOOD(3, 3, R.drawable.ic_dixa_csat_emoji_okay, R.string.dixa_csat_emoji_label_okay, R.color.dixa_very_light_green, R.color.dixa_dark_green),
    VERY_GOOD(4, 4, R.drawable.ic_dixa_csat_emoji_good, R.string.dixa_csat_emoji_label_good, R.color.dixa_very_light_green, R.color.dixa_dark_green),
    PERFECT(5, 5, R.drawable.ic_dixa_csat_emoji_great, R.string.dixa_csat_emoji_label_great, R.color.dixa_very_light_green, R.color.dixa_dark_green),
}
