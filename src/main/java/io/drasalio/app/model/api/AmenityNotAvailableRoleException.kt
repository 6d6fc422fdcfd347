/*
 * Raised for AMENITY_NOT_AVAILABLE_ROLE; it shares its message resource with
 * PermissionNotGrantedException.
 */
package io.drasalio.app.model.api

import io.drasalio.drasalio2.R

class AmenityNotAvailableRoleException: ApiException("AMENITY_NOT_AVAILABLE_ROLE", R.string.error_booking_manager_only)
