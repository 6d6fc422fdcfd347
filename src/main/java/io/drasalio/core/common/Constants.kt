package io.drasalio.core.common

import android.content.Context
import io.drasalio.android.core.R

data object Constants {

    val allIcons = arrayOf("main", "talantowers", "arc", "rcp", "vasakronan")

    /**
     * Only "arc" gets its own theme. Null, unknown names and every other entry of allIcons fall
     * back to DrasalioTheme.
     */
    fun getThemeByIconName(appIcon: String?): Int {
        return when (appIcon) {
            "arc" -> return R.style.arcTheme
            else -> R.style.DrasalioTheme
        }
    }

    fun getCustomPrimaryColor(appIcon: String, activity: Context): Int {
        val theme: Pair<Int, IntArray> = when (appIcon) {
            "arc" -> Pair(R.style.arcTheme, intArrayOf(R.attr.colorDrasalio))
            else -> Pair(R.style.DrasalioTheme, intArrayOf(R.attr.colorDrasalio))
        }
        // Reads colorDrasalio from the chosen theme. If the attribute is unset, the whitelabel
        // colorDrasalio resource is used.
        val ta = activity.obtainStyledAttributes(theme.first, theme.second)
        val color = ta.getColor(0, activity.getColor(io.drasalio.android.whitelabel.R.color.colorDrasalio))
        // The typed array must be recycled once the color has been read.
        ta.recycle()
        return color
    }
}
