package io.drasalio.app.model.enums

/**
 * Ten integer category codes numbered 0 to 9. They are const, so they are inlined into callers,
 * and changing a value requires recompiling those callers.
 */
object ItemCategory {
    const val FOOD = 0
    const val HEALTH = 1
    const val SERVICES = 2
    const val SPORT = 3
    const val EDUCATION = 4
    const val LEISURE = 5
    const val YOUR_SHARING = 6
    const val TRANSPORTATION = 7
    const val AMENITIES = 8
    const val PERKS = 9
}
