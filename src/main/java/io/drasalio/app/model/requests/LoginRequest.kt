/*
 * Holds a nullable email, password and language, all three reassignable after construction.
 */
package io.drasalio.app.model.requests

class LoginRequest (var email: String?, var password: String?, var language: String?)
