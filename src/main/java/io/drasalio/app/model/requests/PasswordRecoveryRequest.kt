/*
 * Holds one nullable, reassignable email address as its only field.
 */
package io.drasalio.app.model.requests

class PasswordRecoveryRequest (var email: String?)
