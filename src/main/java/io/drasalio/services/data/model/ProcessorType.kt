/*
 * Enumerates three processor kinds, each paired with its lowercase string form in type.
 */
package io.drasalio.services.data.model

enum class ProcessorType(val type: String) {
    DRASALIO("drasalio"),
    EXTERNAL("external"),
    TIME_SLOT("timeslot")
}
