/*
 * Feeds a Paging list of a host's visits in three sections: active, then planned, then past visits
 * fetched page by page. Each key is a Page object that fetches its own slice and names its
 * neighbouring keys. load maps the returned DTOs to VisitInfo.Item and attaches those neighbours
 * as prevKey and nextKey.
 */
package io.drasalio.visitors.data

import androidx.paging.PagingSource
import androidx.paging.PagingState

import io.drasalio.core.extensions.buildAuthToken
import io.drasalio.shared.common.infrastructure.model.PagingDtoWrapper
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository
import io.drasalio.visitors.data.api.VisitorsApi
import io.drasalio.visitors.data.model.dto.HostVisitDto
import io.drasalio.visitors.data.model.dto.toDomain
import io.drasalio.visitors.domain.model.toSectionStatus
import io.drasalio.visitors.presentation.model.VisitInfo

import java.time.ZoneId
import java.time.ZonedDateTime

internal class VisitorListPagingSource(
    private val api: VisitorsApi,
    private val settings: SettingsRepository,
    private val hostId: String
) : PagingSource<VisitorListPagingSource.Page, VisitInfo.Item>() {

    override suspend fun load(params: LoadParams<Page>): LoadResult<Page, VisitInfo.Item> {
        // A null key marks the initial load, which starts at the active section.
        val targetPage = params.key ?: ActivePage
        return try {
            // Without a session token, the request is sent with an empty token string rather than
            // failing here.
            val authToken = settings.sessionToken?.buildAuthToken().orEmpty()
            val visitorData = targetPage.load(
                api,
                hostId,
                params.loadSize,
                authToken
            )
            val items = visitorData.items
                .map {
                    val status = it.status.toDomain()
                    VisitInfo.Item(
                        id = it.id,
                        name = "${it.firstName} ${it.lastName}",
                        start = it.started?.toDate(),
                        status = status,
                        stage = status.toSectionStatus()
                    )
                }
            LoadResult.Page(
                data = items,
                prevKey = targetPage.prev(items),
                nextKey = targetPage.next(items)
            )
        } catch (e: Exception) {
            // Any exception becomes an error result, so the failure is reported through Paging's
            // load state.
            LoadResult.Error(e)
        }
    }

    /**
     * Shows the visit start as wall-clock time in the device's zone, e.g. 10:00Z becomes 12:00 in
     * a UTC+2 zone.
     */
    private fun ZonedDateTime.toDate() =
        withZoneSameInstant(ZoneId.systemDefault()).toLocalDateTime()

    /**
     * Refresh ignores the scroll position and always reloads from the active section.
     */
    override fun getRefreshKey(state: PagingState<Page, VisitInfo.Item>): Page = ActivePage

    interface Page {

        suspend fun next(data: List<*>): Page?

        suspend fun prev(data: List<*>): Page?

        suspend fun load(api: VisitorsApi, hostId: String, loadSize: Int, token: String): PagingDtoWrapper<HostVisitDto>
    }

    /**
     * Planned visits come in one request (offset 0, size Int.MAX_VALUE) whatever loadSize is, and
     * past index 0 follows them.
     */
    private data object PlannedPage : Page {

        override suspend fun next(data: List<*>) = PastPage(0)

        override suspend fun prev(data: List<*>) = ActivePage

        override suspend fun load(api: VisitorsApi, hostId: String, loadSize: Int, token: String) =
            api.getVisitsForHost(hostId, 0, Int.MAX_VALUE, TYPE_PLANNED, token)
    }

    /**
     * Head of the chain: with no previous key, nothing loads before the active section.
     */
    private data object ActivePage : Page {

        override suspend fun next(data: List<*>) = PlannedPage

        override suspend fun prev(data: List<*>): Page? = null

        override suspend fun load(api: VisitorsApi, hostId: String, loadSize: Int, token: String) =
            api.getVisitsForHost(hostId, 0, Int.MAX_VALUE, TYPE_ACTIVE, token)
    }

    /**
     * Past visits are paged by offset loadSize * index, e.g. loadSize 20 at index 2 fetches from
     * offset 40. An empty page ends the list, and stepping back from index 0 returns to the
     * planned section.
     */
    private class PastPage(private val index: Int) : Page {

        override suspend fun next(data: List<*>) = if (data.isEmpty()) null else PastPage(index + 1)

        override suspend fun prev(data: List<*>) = if (index == 0) PlannedPage else PastPage(index - 1)

        override suspend fun load(api: VisitorsApi, hostId: String, loadSize: Int, token: String) =
            api.getVisitsForHost(hostId, loadSize * index, loadSize, TYPE_PAST, token)
    }

    private companion object {

        const val TYPE_ACTIVE = "active"
        const val TYPE_PLANNED = "planned"
        const val TYPE_PAST = "past"
    }
}
