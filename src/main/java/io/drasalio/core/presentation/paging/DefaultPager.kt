/*
 * Wraps a Paging Pager built from the given settings around a factory of paging sources and lets
 * callers force a reload. Each source the pager requests is created through an
 * InvalidatingPagingSourceFactory, which keeps track of it. invalidate() invalidates the sources
 * it tracks, so the pager requests a new one and flow emits fresh PagingData. flow returns the
 * same pager's flow each time.
 */
package io.drasalio.core.presentation.paging

import androidx.paging.InvalidatingPagingSourceFactory
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import kotlinx.coroutines.flow.Flow

class DefaultPager<Key : Any, T : Any>(
    pageSize: Int = DEFAULT_PAGE_SIZE,
    prefetchDistance: Int = DEFAULT_PREFETCH_DISTANCE,
    enablePlaceholders: Boolean = DEFAULT_PLACEHOLDERS_ENABLED,
    enableJumping: Boolean = DEFAULT_JUMPING_ENABLED,
    pagingSourceFactory: () -> PagingSource<Key, T>,
) {
    private val pagingSourceFactory = pagingSourceFactory
    /**
     * Runs the stored factory on every call, so each refresh gets a new PagingSource rather than
     * reusing an invalidated one.
     */
    private val invalidatingFactory = InvalidatingPagingSourceFactory { this.pagingSourceFactory() }
    /**
     * The pager's factory goes through invalidatingFactory so every source it uses can be
     * invalidated later.
     */
    private val pager = getPager(
        pageSize, prefetchDistance, enablePlaceholders, enableJumping,
    ) { invalidatingFactory() }

    fun invalidate() = invalidatingFactory.invalidate()

    val flow: Flow<PagingData<T>> get() = pager.flow


    companion object {
        /**
         * Defaults: pages of 16 items, prefetch within 32 items of an edge, no placeholders and no
         * jumping.
         */
        private const val DEFAULT_PAGE_SIZE = 16
        private const val DEFAULT_PREFETCH_DISTANCE = 32
        private const val DEFAULT_PLACEHOLDERS_ENABLED = false
        private const val DEFAULT_JUMPING_ENABLED = false

        /**
         * With jumping on and a page size of 16, jumpThreshold is 48, so a scroll that far past
         * the loaded items reloads from getRefreshKey; Int.MIN_VALUE is Paging's undefined count
         * and turns jumping off.
         */
        internal fun <Key : Any, T : Any> getPager(
            pageSize: Int,
            prefetchDistance: Int,
            enablePlaceholders: Boolean,
            enableJumping: Boolean,
            pagingSourceFactory: () -> PagingSource<Key, T>,
        ): Pager<Key, T> = Pager(
            config = PagingConfig(
                pageSize = pageSize,
                prefetchDistance = prefetchDistance,
                enablePlaceholders = enablePlaceholders,
                jumpThreshold = if (enableJumping) pageSize * 3 else Int.MIN_VALUE,
            ),
            pagingSourceFactory = pagingSourceFactory,
        )
    }
}
