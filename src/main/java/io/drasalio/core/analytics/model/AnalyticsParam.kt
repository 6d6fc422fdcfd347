/*
 * Lists the parameter keys an event may carry; toFirebase turns each into a Firebase key.
 */
package io.drasalio.core.analytics.model

enum class AnalyticsParam {
    ITEM_ID,
    STEP,
    TYPE,
}
