package io.drasalio.app.model.model

/** The id of what a request created. */
data class IdResponse(val id: String)
