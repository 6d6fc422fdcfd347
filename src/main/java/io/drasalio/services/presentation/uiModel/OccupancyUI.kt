/*
 * Wraps a nullable Occupancy for views. A null occupancy means hidden, with no drawable and no
 * text. A present one maps to a color resource, a background drawable and a label string.
 */
package io.drasalio.services.presentation.uiModel

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.appcompat.content.res.AppCompatResources
import io.drasalio.android.core.R
import io.drasalio.services.domain.models.Occupancy
import io.drasalio.services.util.getBackgroundId
import io.drasalio.services.util.getLabelTextId

data class OccupancyUI(private val occupancy: Occupancy?) {

    val isVisible: Boolean = occupancy != null

    /**
     * Null, and any value not matched above, fall back to the plain background color rather than
     * failing.
     */
    fun getBackgroundColorRes(): Int {
        return when (occupancy) {
            Occupancy.RANGE_GREEN -> R.color.color_imas_green
            Occupancy.RANGE_YELLOW -> R.color.color_imas_yellow
            Occupancy.RANGE_RED -> R.color.color_imas_red
            else -> R.color.color_imas_background
        }
    }

    fun getBackground(context: Context): Drawable? {
        return occupancy?.let {
            AppCompatResources.getDrawable(
                context,
                getBackgroundId(it)
            )
        }
    }

    val textRes: Int?
        get() = occupancy?.let { getLabelTextId(it) }

    fun getText(context: Context): String? {
        return occupancy?.let { context.getString(getLabelTextId(it)) }
    }
}
