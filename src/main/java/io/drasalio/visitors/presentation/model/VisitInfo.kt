/*
 * Models the entries of a visit list: each is either a section-stage header or a single visit.
 */
package io.drasalio.visitors.presentation.model

import io.drasalio.visitors.domain.model.VisitorSectionStatus
import io.drasalio.visitors.domain.model.VisitorStatus
import java.time.LocalDateTime

/**
 * Sealed, so an exhaustive when needs only the Header and Item cases.
 */
sealed interface VisitInfo {
    data class Header(val stage: VisitorSectionStatus) : VisitInfo

    data class Item(
        val id: String,
        val name: String,
        val start: LocalDateTime?,
        val status: VisitorStatus,
        val stage: VisitorSectionStatus
    ) : VisitInfo
}
