/*
 * Filter operators, each carrying the tag that the filters request parameter puts in its key.
 */
package io.drasalio.shared.common.extension

enum class SpaceFilter(val tag:String) {
    EQUAL("equal"),
    NOT_EQUAL("not_equal"),
    IN("in"),
    NOT_IN("not_in"),
    GREATER("gt"),
    GREATER_EQUAL("gte"),
    LOWER("lt"),
    LOWER_EQUAL("lte"),
    CONTAINS("contains"),
    NOT_CONTAINS("not_contains"),
    IS_NULL("isnull")
}
