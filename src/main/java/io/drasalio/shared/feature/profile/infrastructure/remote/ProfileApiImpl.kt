package io.drasalio.shared.feature.profile.infrastructure.remote

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.prepareGet
import io.drasalio.shared.common.extension.spaceAuth
import io.drasalio.shared.common.extension.toSuccess
import io.drasalio.shared.common.infrastructure.remote.TokenProvider
import io.drasalio.shared.common.infrastructure.remote.runCatchingNetwork
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.feature.profile.infrastructure.model.PaymentsSettingsWrapperDto

/**
 * Ktor-реализация [ProfileApi].
 *
 * Путь запроса содержит идентификатор пространства, подставляемый в строку URL.
 */
internal class ProfileApiImpl(
    private val client: HttpClient,
    private val provider: TokenProvider,
) : ProfileApi {

    /**
     * GET /api/v1/spaces/{spaceId}/payment-settings — настройки интеграции с оплатами.
     *
     * Ответ парсится через [PaymentsSettingsWrapperDto]; запрос авторизуется через [spaceAuth].
     */
    override suspend fun getPaymentsSettings(spaceId: String): Result<PaymentsSettingsWrapperDto> = runCatchingNetwork {
        // The path is relative, so the host comes from the client's configuration. spaceId is
        // inserted into the path as is, and the body is decoded as the wrapper, not as the inner
        // settings.
        client
            .prepareGet("/api/v1/spaces/$spaceId/payment-settings") {
                // Runs inside the request builder, so it applies to this request only.
                spaceAuth(provider)
            }
            .execute()
            .body<PaymentsSettingsWrapperDto>()
            .toSuccess()
    }
}
