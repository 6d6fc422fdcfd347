/*
 * Maps each visitor status onto the section it is listed under.
 */
package io.drasalio.visitors.domain.model

fun VisitorStatus.toSectionStatus(): VisitorSectionStatus {
    // The when has no else branch, so a new VisitorStatus value will not compile until it is
    // mapped here. For example, CHECKED_IN_NO_HOST maps to ACTIVE.
    return when (this) {
        VisitorStatus.ON_SITE -> VisitorSectionStatus.ACTIVE
        VisitorStatus.CHECKED_IN -> VisitorSectionStatus.ACTIVE
        VisitorStatus.CHECKED_IN_NO_HOST -> VisitorSectionStatus.ACTIVE
        VisitorStatus.INVITED -> VisitorSectionStatus.PLANNED
        VisitorStatus.LEFT_SITE -> VisitorSectionStatus.PAST
        VisitorStatus.CANCELLED -> VisitorSectionStatus.PAST
    }
}
