/*
 * Renders the "my packages" screen as a scaffold with a back-arrow top bar and a refresh wrapper,
 * keeping a pager and the state's selected delivery status in two-way sync. State comes in as a
 * value and every user action goes out through onIntent. The screen's only local state is the
 * pager position and a sync flag. The package list for the selected status is passed, with
 * onIntent and state, to a separate content object.
 */
package io.drasalio.shared.feature.packages.bringme.presentation.screen.mypackages

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier

import io.drasalio.shared.common.presentation.WrapRefresh
import io.drasalio.shared.common.presentation.topbar.SpaceTopAppBar
import io.drasalio.shared.common.presentation.topbar.TopAppBarBackArrow
import io.drasalio.shared.generated.resources.Res
import io.drasalio.shared.generated.resources.bringme_my_packages
import org.jetbrains.compose.resources.stringResource

@Composable
fun BringmeMyPackagesScreen(
    state: BringmeMyPackagesState,
    onIntent: (BringmeMyPackagesIntent) -> Unit,
    snackbarHost: @Composable () -> Unit = {},
) {
    // Page count follows the enum entries, so adding a status adds a page. The start page comes
    // from the status already selected in state.
    val pagerState = rememberPagerState(
        initialPage = state.selectedParcelDeliveryStatus.pageIndex,
        pageCount = { ParcelDeliveryStatus.entries.size },
    )

    // Prevents onIntent from being dispatched by the pager sync while
    // animateScrollToPage() is running.
    var isSyncing by remember { mutableStateOf(false) }

    // Sync selectedParcelDeliveryStatus --> pager (animate)
    LaunchedEffect(state.selectedParcelDeliveryStatus) {
        // When the status change came from a swipe, the pager already shows the target page, so
        // this check avoids a second, redundant animation.
        if (pagerState.currentPage != state.selectedParcelDeliveryStatus.pageIndex) {
            isSyncing = true
            pagerState.animateScrollToPage(state.selectedParcelDeliveryStatus.pageIndex)
            isSyncing = false
        }
    }

    // Sync pager currentPage --> selectedParcelDeliveryStatus
    LaunchedEffect(pagerState.currentPage) {
        // Page changes during a programmatic animation are ignored. After a user swipe, the new
        // page maps back to a status and, if it differs, OnParcelDeliveryStatusChanged is sent so
        // state catches up.
        if (!isSyncing) {
            val status = ParcelDeliveryStatus.fromPageIndex(pagerState.currentPage)
            if (state.selectedParcelDeliveryStatus != status) {
                onIntent(BringmeMyPackagesIntent.OnParcelDeliveryStatusChanged(status))
            }
        }
    }

    Scaffold(
        topBar = {
            SpaceTopAppBar(
                navigationIcon = {
                    TopAppBarBackArrow(
                        onClick = {
                            onIntent(BringmeMyPackagesIntent.OnBackPressed)
                        },
                    )
                },
                title = {
                    Text(stringResource(Res.string.bringme_my_packages))
                },
            )
        },
        snackbarHost = snackbarHost,
    ) { paddings ->
        val packages = remember(state) {
            // Keyed on state, so the list is picked again for each new state. This when must cover
            // every ParcelDeliveryStatus entry.
            when (state.selectedParcelDeliveryStatus) {
                ParcelDeliveryStatus.CURRENT -> state.currentPackages
                ParcelDeliveryStatus.RECEIVED -> state.receivedPackages
            }
        }

        WrapRefresh(
            refreshing = state.loading,
            onRefresh = {
                onIntent(BringmeMyPackagesIntent.OnRefresh)
            },
            modifier = Modifier.padding(paddings).fillMaxSize(),
            content = { BringmeMyPackagesScreenBringmeMyPackagesScreenClosure4x2(onIntent, state, packages)(this) },
        )
    }
}
