/*
 * Maps each Occupancy level to its colour, label text and background drawable resource ids, and
 * turns an IMASResponse into an Occupancy. The three property getters hold the mappings, and the
 * functions at the end wrap them under distinct names for Java callers.
 */
package io.drasalio.services.util

import io.drasalio.android.core.R
import io.drasalio.services.data.model.IMASResponse
import io.drasalio.services.domain.models.Occupancy

/**
 * The when has no else branch, so adding an Occupancy value stops each of these three getters from
 * compiling until it gets a branch.
 */
val Occupancy.colorId: Int
    get() = when (this) {
        Occupancy.RANGE_GREEN -> R.color.color_imas_green
        Occupancy.RANGE_YELLOW -> R.color.color_imas_yellow
        Occupancy.RANGE_RED -> R.color.color_imas_red
    }

val Occupancy.labelTextId: Int
    get() = when (this) {
        Occupancy.RANGE_GREEN -> io.drasalio.android.services.R.string.label_occupancy_green
        Occupancy.RANGE_YELLOW -> io.drasalio.android.services.R.string.label_occupancy_yellow
        Occupancy.RANGE_RED -> io.drasalio.android.services.R.string.label_occupancy_red
    }

val Occupancy.backgroundId: Int
    get() = when (this) {
        Occupancy.RANGE_GREEN -> io.drasalio.android.services.R.drawable.bg_vendor_imas_empty
        Occupancy.RANGE_YELLOW -> io.drasalio.android.services.R.drawable.bg_vendor_imas_busy_little
        Occupancy.RANGE_RED -> io.drasalio.android.services.R.drawable.bg_vendor_imas_busy_very
    }

fun IMASResponse.toOccupancy(): Occupancy {
    // Missing fields default to capacity 100 and occupancy 0, so a response with both null becomes
    // fromOccupancy(100, 0). If that call returns null, the result is Occupancy.default.
    val capacity = capacity ?: 100
    val occupancy = occupancy ?: 0

    return Occupancy.fromOccupancy(
        capacity = capacity,
        occupancy = occupancy
    ) ?: Occupancy.default
}

/**
 * JvmName is needed because the labelTextId getter and both getLabelTextId functions would
 * otherwise each compile to a static getLabelTextId(Occupancy) in the same class.
 */
@JvmName("labelTextIdFor")
fun getLabelTextId(occupancy: Occupancy): Int = occupancy.labelTextId

@JvmName("labelTextIdOf")
fun Occupancy.getLabelTextId(): Int = labelTextId

/** The drawable behind an occupancy label. */
@JvmName("backgroundIdFor")
fun getBackgroundId(occupancy: Occupancy): Int = occupancy.backgroundId

/** The colour of an occupancy label's background, as Compose callers read it with colorResource. */
@JvmName("backgroundColorIdOf")
fun Occupancy.getBackgroundId(): Int = colorId
