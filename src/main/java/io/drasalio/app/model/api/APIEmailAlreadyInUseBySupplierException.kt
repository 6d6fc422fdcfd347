/*
 * Raised for EMAIL_ALREADY_IN_USE_BY_SUPPLIER, separate from the plain email-in-use error.
 */
package io.drasalio.app.model.api

import io.drasalio.drasalio2.R

class APIEmailAlreadyInUseBySupplierException: ApiException("EMAIL_ALREADY_IN_USE_BY_SUPPLIER", R.string.error_email_in_use_by_supplier)
