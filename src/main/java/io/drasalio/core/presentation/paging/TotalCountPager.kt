/*
 * Wraps a Paging 3 Pager so callers can also observe the total item count reported by whichever
 * paging source is current. Each source the factory creates is recorded in a state flow, and
 * totalCount switches to that source's totalItemCount flow and drops the previous one. Calling
 * invalidate() discards the current source, so the pager requests a fresh one and the count
 * follows it.
 */
package io.drasalio.core.presentation.paging

import androidx.paging.InvalidatingPagingSourceFactory
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.transformLatest

/**
 * [Pager] wrapper to retrieve the total data count
 *
 * [BasePagingSource.totalItemCount]
 */
class TotalCountPager<T : Any> internal constructor(
    pageSize: Int = DEFAULT_PAGE_SIZE,
    prefetchDistance: Int = DEFAULT_PREFETCH_DISTANCE,
    enablePlaceholders: Boolean = DEFAULT_PLACEHOLDERS_ENABLED,
    enableJumping: Boolean = DEFAULT_JUMPING_ENABLED,
    private val pagingSourceFactory: () -> BasePagingSource<T>,
) {
    private val currentPagingSource = MutableStateFlow<BasePagingSource<T>?>(null)
    val totalCount = currentPagingSource
        .transformLatest { emitAll(it?.totalItemCount ?: flowOf(null)) }

    private val invalidatingFactory = InvalidatingPagingSourceFactory {
        val pagingSource = pagingSourceFactory()
        // The source is recorded before it is returned so that totalCount follows each newly
        // created source.
        currentPagingSource.value = pagingSource
        pagingSource
    }

    private val pager = getPager(
        pageSize = pageSize,
        prefetchDistance = prefetchDistance,
        enablePlaceholders = enablePlaceholders,
        enableJumping = enableJumping,
    ) { invalidatingFactory() }

    val flow: Flow<PagingData<T>>
        get() = pager.flow

    /**
     * Invalidates the sources this factory built, so the pager asks it for a new one.
     */
    fun invalidate() = invalidatingFactory.invalidate()

    companion object {
        private const val DEFAULT_PAGE_SIZE = 16
        private const val DEFAULT_PREFETCH_DISTANCE = 32
        private const val DEFAULT_PLACEHOLDERS_ENABLED = false
        private const val DEFAULT_JUMPING_ENABLED = false

        internal fun <Key : Any, T : Any> getPager(
            pageSize: Int,
            prefetchDistance: Int,
            enablePlaceholders: Boolean,
            enableJumping: Boolean,
            pagingSourceFactory: () -> PagingSource<Key, T>,
        ): Pager<Key, T> {
            // Int.MIN_VALUE leaves jumping disabled
            val jumpThreshold = if (enableJumping) pageSize * 3 else Int.MIN_VALUE
            // With jumping on, the threshold is three pages, for example 16 * 3 = 48 items at the
            // default page size.
            val pagingConfig = PagingConfig(
                pageSize = pageSize,
                prefetchDistance = prefetchDistance,
                enablePlaceholders = enablePlaceholders,
                jumpThreshold = jumpThreshold,
            )
            return Pager(config = pagingConfig, pagingSourceFactory = pagingSourceFactory)
        }
    }
}
