package io.drasalio.shared.common.presentation

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems

/**
 * Pull-to-refresh around [content]: pulling down calls [onRefresh] (or [onReload]), and the
 * indicator shows while the screen reports that it is refreshing. The screens name that flag in
 * several ways; any of them set shows the indicator.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun WrapRefresh(
    refreshing: Boolean = false,
    onRefresh: () -> Unit = {},
    modifier: Modifier = Modifier,
    isLoading: Boolean = false,
    isRefreshing: Boolean = false,
    state: Boolean = false,
    loading: Boolean = false,
    onReload: (() -> Unit)? = null,
    content: @Composable BoxScope.() -> Unit,
) {
    PullToRefreshBox(
        isRefreshing = refreshing || isLoading || isRefreshing || state || loading,
        onRefresh = onReload ?: onRefresh,
        modifier = modifier,
        content = content,
    )
}

/**
 * Pull-to-refresh around a paged list: the indicator follows the list's refresh, and pulling
 * down calls [onRefresh]. With [scrollUpEnable] false the pull gesture is off.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun WrapRefresh(
    lazyPagingItems: LazyPagingItems<*>,
    onRefresh: () -> Unit,
    modifier: Modifier = Modifier,
    scrollUpEnable: Boolean = true,
    content: @Composable BoxScope.() -> Unit,
) {
    PullToRefreshBox(
        isRefreshing = lazyPagingItems.loadState.refresh is LoadState.Loading,
        onRefresh = { if (scrollUpEnable) onRefresh() },
        modifier = modifier,
        content = content,
    )
}
