/*
 * Lists the three statistic kinds: water, electricity and heating.
 */
package io.drasalio.metering.domain.model

enum class StatType {
    WATER, ELECTRICITY, HEATING
}
