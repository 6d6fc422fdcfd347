/*
 * Raised for EMAIL_IS_NOT_VALID, and carries the invalid-email message resource.
 */
package io.drasalio.app.model.api

import io.drasalio.drasalio2.R

class ApiEmailInvalidException: ApiException("EMAIL_IS_NOT_VALID", R.string.error_email_invalid)
