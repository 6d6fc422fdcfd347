package io.drasalio.app.common

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.fastadapter.adapters.ItemAdapter

/**
 * Asks for the next page ([onLoadMore]) when a list is scrolled near its end. [loading] is set by
 * the caller while a page is under way; [onMoreItemsLoaded] counts a page as loaded,
 * [onReachedEnd] stops asking, [resetState] starts again from page 1.
 */
abstract class EndlessRecyclerOnScrollListener(private val adapter: ItemAdapter<*>? = null) : RecyclerView.OnScrollListener() {

	/** True while a page is being loaded; no further page is asked for meanwhile. */
	var loading = false
	private var enabled = true
	private var reachedEnd = false
	private var currentPage = 1

	abstract fun onLoadMore(currentPage: Int)

	fun enable() = apply { enabled = true }

	fun disable() = apply { enabled = false }

	fun onMoreItemsLoaded() {
		currentPage++
	}

	fun onReachedEnd() {
		reachedEnd = true
	}

	fun resetState() {
		currentPage = 1
		reachedEnd = false
		loading = false
	}

	override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
		if (dy > 0) loadMoreIfNeeded(recyclerView)
	}

	/** Asks for the next page when the last items of the list are shown. */
	fun loadMoreIfNeeded(recyclerView: RecyclerView) {
		if (!enabled || loading || reachedEnd) return
		val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
		val total = adapter?.adapterItemCount ?: layoutManager.itemCount
		if (layoutManager.findLastVisibleItemPosition() >= total - VISIBLE_THRESHOLD) {
			onLoadMore(currentPage + 1)
		}
	}

	private companion object {
		const val VISIBLE_THRESHOLD = 3
	}
}
