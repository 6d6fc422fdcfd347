/*
 * Kinds of user report, each holding its string form in value.
 */
package io.drasalio.people.api.model

enum class ReportUserType(val value: String) {
    REPORT("report_user"),
    BLOCK("block_user"),
}
