/*
 * Event-related failures form a closed set of ErrorResult cases, each with the message shown for
 * it. Feedback errors carry server-provided plain text; the other cases use a localized string
 * resource.
 */
package io.drasalio.shared.feature.myspace.domain.errors

import io.drasalio.shared.MR
import io.drasalio.shared.common.domain.model.FeedbackItem
import io.drasalio.shared.common.model.ErrorResult
import io.drasalio.shared.common.model.ErrorResult.ErrorMessage
import io.drasalio.shared.common.model.ErrorResult.ErrorMessage.Plain
import io.drasalio.shared.common.model.ErrorResult.ErrorMessage.Resource

sealed class EventErrorResult(override val message: ErrorMessage) : ErrorResult(message) {
	data class EventFeedbackError(val feedback: FeedbackItem) : EventErrorResult(Plain(feedback.errorMessage))

	data object EventNotFound : EventErrorResult(Resource(MR.strings.error_not_found))
	/**
	 * A timeout reuses the generic server error text instead of a dedicated string.
	 */
	data object EventFeedbackTimeout : EventErrorResult(Resource(MR.strings.error_server_error))
}
