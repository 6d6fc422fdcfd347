/*
 * Failures of news feed operations, each mapped to a localized string resource through the
 * ErrorResult base so callers can match on the case and show its message.
 */
package io.drasalio.shared.feature.myspace.domain.errors

import io.drasalio.shared.MR
import io.drasalio.shared.common.model.ErrorResult
import io.drasalio.shared.common.model.ErrorResult.ErrorMessage
import io.drasalio.shared.common.model.ErrorResult.ErrorMessage.Resource

sealed class NewsFeedErrorResult(override val message: ErrorMessage) : ErrorResult(message) {
	data object ChannelNotFound : NewsFeedErrorResult(Resource(MR.strings.error_channel_not_found))
	/**
	 * Shares the generic server error text, so only the case itself tells it apart.
	 */
	data object NotificationStateAlreadyChanged : NewsFeedErrorResult(Resource(MR.strings.error_server_error))
}
