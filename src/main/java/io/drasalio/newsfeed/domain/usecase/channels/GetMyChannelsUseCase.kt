/*
 * Requests one page of the repository's "my channels" list for the current space, filtered by
 * title. It forwards the paging params and the space id from settings without further processing.
 */
package io.drasalio.newsfeed.domain.usecase.channels

import io.drasalio.newsfeed.data.ChannelsRepository
import io.drasalio.newsfeed.data.model.Channel
import io.drasalio.shared.common.model.PagingWrapper
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.common.usecase.UseCaseResult
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository

class GetMyChannelsUseCase(
    private val repo: ChannelsRepository,
    private val settings: SettingsRepository,
) : UseCaseResult<GetMyChannelsUseCase.Params, PagingWrapper<Channel>> {

    /**
     * currentSpaceId is passed through even when null, and no early error is returned here.
     */
    override suspend operator fun invoke(params: Params): Result<PagingWrapper<Channel>> =
        repo.getMyChannels(
            offset = params.offset,
            count = params.count,
            targetId = settings.currentSpaceId,
            title = params.query
        )

    /**
     * The offset and count fields set the page window, and query is sent as title with an empty
     * default.
     */
    data class Params(
        val offset: Int,
        val count: Int,
        val query: String = "",
    )
}
