/*
 * Adapts a BasePagingProvider into an Android Paging source keyed by Int, where subclasses decide
 * whether the key counts items or pages. load turns the key, or initialKey on the first load, into
 * PagingParams and calls the provider. On success it builds a Page whose neighbour keys come from
 * moveToNext and moveToPrev, and whose placeholder counts come from getBefore and getAfter, with
 * negative counts raised to zero. Each success also publishes the provider's hit total to
 * totalItemCount, and an error becomes LoadResult.Error wrapping a PagingException.
 */
package io.drasalio.core.presentation.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import co.touchlab.kermit.Logger
import io.drasalio.shared.common.model.Result
import kotlinx.coroutines.flow.MutableStateFlow

abstract class BasePagingSource<T : Any>(
    private val provider: BasePagingProvider<T>,
    private val initialKey: Int = 0,
) : PagingSource<Int, T>() {
    /**
     * Null until the first successful load, then overwritten with the hits value of every page
     * that loads.
     */
    val totalItemCount = MutableStateFlow<Int?>(null)

    /**
     * Null makes a refresh start again from initialKey; subclasses may override this.
     */
    override fun getRefreshKey(state: PagingState<Int, T>): Int? = null

    protected abstract fun moveToNext(offset: Int, params: LoadParams<Int>): Int

    protected abstract fun moveToPrev(offset: Int, params: LoadParams<Int>): Int

    /**
     * getAfter and getBefore get the total hits, the current key, the starting key, the number of
     * items actually returned and the requested size, and must return how many unloaded items lie
     * after or before this page.
     */
    protected abstract fun getAfter(hits: Int, offset: Int, initialKey: Int, pageSize: Int, loadSize: Int): Int

    protected abstract fun getBefore(hits: Int, offset: Int, initialKey: Int, pageSize: Int, loadSize: Int): Int

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, T> {
        // A null key means an initial load or a refresh with no refresh key.
        val offset = params.key ?: initialKey
        val result = provider.fetchData(
            PagingParams(
                offset = offset,
                count = params.loadSize,
            ),
        )
        return when (result) {
            is Result.Success -> {
                val data = result.data
                totalItemCount.value = data.hits

                // A page shorter than loadSize counts as the end, so with loadSize 16 and 10 items
                // returned nextKey is null; a full last page still gets a next key, and the load
                // after it ends the list.
                val nextKey = if (params.loadSize > data.list.size) {
                    null
                } else {
                    moveToNext(offset, params)
                }

                // With offset keys, loadSize 16 and key 5, moveToPrev gives -11, which is clamped
                // to initialKey 0.
                val prevKey = if (offset <= initialKey) {
                    null
                } else {
                    moveToPrev(offset, params)
                        .coerceAtLeast(initialKey)
                }

                // need to count items before this offset/page
                fun itemsBefore(): Int {
                    val result = getBefore(
                        hits = data.hits,
                        offset = offset,
                        initialKey = initialKey,
                        pageSize = data.list.size,
                        loadSize = params.loadSize
                    )

                    // this safety check avoids setting invalid value to PagingSource
                    if (result < 0) {
                        // LoadResult.Page throws on a negative itemsBefore or itemsAfter other
                        // than its undefined marker, so the value is logged and replaced by 0.
                        Logger.w {
                            "getBefore result is negative, hits=${data.hits}, offset=$offset, " +
                                    "initialKey=$initialKey, pageSize=${data.list.size}, loadSize=${params.loadSize}"
                        }

                        return 0
                    }

                    return result
                }

                // need to count items after this offset/page
                fun itemsAfter(): Int {
                    val result = getAfter(
                        hits = data.hits,
                        offset = offset,
                        initialKey = initialKey,
                        pageSize = data.list.size,
                        loadSize = params.loadSize
                    )

                    // this safety check avoids setting invalid value to PagingSource
                    if (result < 0) {
                        Logger.w {
                            "getAfter result is negative, hits=${data.hits}, offset=$offset, " +
                                    "initialKey=$initialKey, pageSize=${data.list.size}, loadSize=${params.loadSize}"
                        }

                        return 0
                    }

                    return result
                }

                LoadResult.Page(
                    data = data.list,
                    prevKey = prevKey,
                    nextKey = nextKey,
                    itemsBefore = itemsBefore(),
                    itemsAfter = itemsAfter(),
                )
            }

            is Result.Error -> LoadResult.Error(PagingException(result.error))
        }
    }
}
