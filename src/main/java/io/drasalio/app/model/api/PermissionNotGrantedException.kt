/*
 * Raised for PERMISSION_NOT_GRANTED; it shares its message resource with
 * AmenityNotAvailableRoleException.
 */
package io.drasalio.app.model.api

import io.drasalio.drasalio2.R

class PermissionNotGrantedException: ApiException("PERMISSION_NOT_GRANTED", R.string.error_booking_manager_only)
