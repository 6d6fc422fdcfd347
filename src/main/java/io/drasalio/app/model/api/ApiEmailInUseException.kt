/*
 * Raised for EMAIL_ALREADY_IN_USE, with its own email-in-use message resource.
 */
package io.drasalio.app.model.api

import io.drasalio.drasalio2.R

class ApiEmailInUseException: ApiException("EMAIL_ALREADY_IN_USE", R.string.error_email_in_use)
