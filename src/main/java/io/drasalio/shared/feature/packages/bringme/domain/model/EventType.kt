/*
 * Lists the three event kinds a BringmeParcel can report through its eventType.
 */
package io.drasalio.shared.feature.packages.bringme.domain.model

enum class EventType {
    DEPOSIT,
    PICKUP,
    UPDATE,
}
