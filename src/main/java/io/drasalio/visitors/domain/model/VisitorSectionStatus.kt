/*
 * Sorts visits into active, past or planned sections, each with a lowercase alias string.
 */
package io.drasalio.visitors.domain.model

enum class VisitorSectionStatus(val alias: String) {
    ACTIVE("active"),
    PAST("past"),
    PLANNED("planned")
}
