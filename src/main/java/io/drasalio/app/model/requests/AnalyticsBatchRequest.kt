/*
 * Groups a list of analytics records into one batch object, with a reassignable list reference.
 */
package io.drasalio.app.model.requests

import io.drasalio.app.model.model.analytics.AnalyticsRecord

class AnalyticsBatchRequest (var statRecords: List<AnalyticsRecord>)
