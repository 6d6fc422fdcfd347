/*
 * Implements the notifications API over a Ktor HttpClient: each page is one GET, authenticated
 * with the token provider, decoded into a paged wrapper and marked successful inside
 * runCatchingNetwork.
 */
package io.drasalio.core.api.notifications.model

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.drasalio.core.api.notifications.UserNotificationSettingsDto
import io.drasalio.shared.common.extension.offsetAndCount
import io.drasalio.shared.common.extension.spaceAuth
import io.drasalio.shared.common.extension.toSuccess
import io.drasalio.shared.common.infrastructure.model.PagingDtoWrapper
import io.drasalio.shared.common.infrastructure.remote.runCatchingNetwork
import io.drasalio.shared.common.infrastructure.remote.TokenProvider
import io.drasalio.shared.common.model.Result

class NotificationsApiImpl(
    val client: HttpClient,
    val provider: TokenProvider
) : NotificationsApi {
    override suspend fun getUserNotificationSettings(
        userId: String,
        offset: Int,
        count: Int
    ): Result<PagingDtoWrapper<UserNotificationSettingsDto>> = runCatchingNetwork {
        // The user id is placed into the path exactly as passed, while offset and count are
        // applied through offsetAndCount rather than written into the URL string.
        client.get("/api/v1/notification/user-notification-settings/list/by-user-id/$userId") {
            spaceAuth(provider)
            offsetAndCount(offset, count)
        }.body<PagingDtoWrapper<UserNotificationSettingsDto>>().toSuccess()
    }
}
