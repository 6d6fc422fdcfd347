/*
 * Buckets an occupancy level into green, yellow or red by its percentage of capacity.
 */
package io.drasalio.services.domain.models

enum class Occupancy(val range: IntRange) {
    RANGE_GREEN(IntRange(0,20)),
    RANGE_YELLOW(IntRange(21,80)),
    RANGE_RED(IntRange(81,100));

    companion object {
        fun fromOccupancy(capacity: Int, occupancy: Int) : Occupancy? {
            // Percentage is truncated then clamped to 0..100, e.g. capacity 50 and occupancy 12
            // give 24, which is RANGE_YELLOW; zero capacity falls back to OCCUPANCY_DEFAULT, which
            // is green.
            val percentage = when (capacity != 0) {
                true -> ((occupancy * 100f / capacity).toInt()).coerceIn(0,100)
                false -> OCCUPANCY_DEFAULT
            }

            return matchRange(percentage)
        }

        private fun matchRange(occupancy: Int) : Occupancy? =
            values().firstOrNull { occupancy in it.range }

        const val CAPACITY_DEFAULT = 100
        const val OCCUPANCY_DEFAULT = 0

        val default get() = RANGE_GREEN
    }
}
