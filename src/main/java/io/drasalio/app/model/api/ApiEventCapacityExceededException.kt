/*
 * Raised for EVENT_CAPACITY_EXCEEDED, with a dedicated capacity message resource.
 */
package io.drasalio.app.model.api

import io.drasalio.drasalio2.R

class ApiEventCapacityExceededException: ApiException("EVENT_CAPACITY_EXCEEDED", R.string.error_event_capacity_exceeded)
