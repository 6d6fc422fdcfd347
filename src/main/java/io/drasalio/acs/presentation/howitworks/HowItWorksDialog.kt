/*
 * Shows a dialog with a three-page horizontal pager where each page explains one step with an
 * image, a title and a description. HowItWorksDialog owns the pager state and coroutine scope and
 * builds two click callbacks: one scrolls forward one page, the other dismisses the dialog and
 * rewinds to the first page. NextButton picks between them by checking whether the pager sits on
 * its last page. The page indicator reads the same pager state, so it follows both swipes and
 * button presses.
 */
package io.drasalio.acs.presentation.howitworks

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.icons.Icons
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.drasalio.android.acs.R
import io.drasalio.core.analytics.model.ScreenAnalytics
import io.drasalio.core.analytics.util.ScreenAnalytics
import io.drasalio.core.presentation.compose.components.HorizontalPagerIndicator
import io.drasalio.core.presentation.compose.components.SpaceButton
import io.drasalio.core.presentation.icon.ChevronRight
import io.drasalio.shared.common.presentation.dialog.SpaceDialog
import io.drasalio.shared.common.presentation.style.SpacePadding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The pager's when block handles only indices 0 to 2, so raising this count without adding a
 * branch makes the pager throw once it composes the new page.
 */
private const val pageCount: Int = 3

@Composable
public fun HowItWorksDialog(
    visible: Boolean,
    onDismissRequest: () -> Unit,
    pagerState: PagerState = rememberPagerState { pageCount },
    scope: CoroutineScope = rememberCoroutineScope(),
) {
    if (!visible) return
    // Reported after the visibility check, so the screen event is sent each time the dialog shows.
    ScreenAnalytics(event = ScreenAnalytics.ACS_HOW_IT_WORKS)
    // The target page is read inside the coroutine at click time, so it is always one past the
    // page shown at that moment. The button wires this callback only on non-last pages, so it
    // never targets an index past the end. Keying remember on scope and pagerState keeps the
    // lambda the same across recompositions.
    val onNext: () -> Unit =
        remember(scope, pagerState) { { scope.launch { pagerState.animateScrollToPage(pagerState.currentPage + 1) } } }
    // Dismissal runs first, then the pager jumps to page 0 without animation, so the next showing
    // starts at the first step.
    val onDone: () -> Unit =
        remember(onDismissRequest, scope, pagerState) {
            {
                onDismissRequest()
                scope.launch { pagerState.scrollToPage(0) }
            }
        }

    // Back presses and outside taps call onDismissRequest directly rather than onDone, so the page
    // position is not reset and reopening resumes on the same page.
    SpaceDialog(onDismissRequest = onDismissRequest) {
        Column(
            modifier =
                Modifier.padding(
                    horizontal = SpacePadding.medium,
                    vertical = SpacePadding.midLarge,
                ),
            verticalArrangement =
                Arrangement.spacedBy(
                    SpacePadding.medium,
                    Alignment.CenterVertically,
                ),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Pages take 90% of the pager width, which leaves a margin inside the dialog's
            // padding.
            val pageModifier = Modifier.fillMaxWidth(0.9f)
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.animateContentSize(),
                verticalAlignment = Alignment.CenterVertically,
                key = { it },
            ) {
                when (it) {
                    0 -> Page0(pageModifier)
                    1 -> Page1(pageModifier)
                    2 -> Page2(pageModifier)
                    else -> error("Unhandled page $it")
                }
            }

            NextButton(pagerState, onNext = onNext, onDone = onDone)

            HorizontalPagerIndicator(
                pagerState,
                color = MaterialTheme.colorScheme.primary,
            )
        }
    }
}

@Composable
private fun Page0(modifier: Modifier = Modifier) {
    Page(
        painter = painterResource(R.drawable.acs_help_sensor),
        title = stringResource(R.string.title_hid_move_closer),
        description = stringResource(R.string.description_hid_move_closer),
        modifier,
    )
}

@Composable
private fun Page1(modifier: Modifier = Modifier) {
    Page(
        painter = painterResource(R.drawable.acs_help_bluetooth),
        title = stringResource(R.string.title_hid_enable_bluetooth),
        description = stringResource(R.string.description_hid_enable_bluetooth),
        modifier,
    )
}

@Composable
private fun Page2(modifier: Modifier = Modifier) {
    Page(
        painter = painterResource(R.drawable.acs_help_location),
        title = stringResource(R.string.title_hid_allow_location),
        description = stringResource(R.string.description_hid_allow_location),
        modifier,
    )
}

@Composable
private fun Page(
    painter: Painter,
    title: String,
    description: String,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The width is capped at 256dp, and FillWidth scales the height to keep the aspect ratio.
        // The null description marks the image as decorative, since the title text carries the
        // meaning.
        Image(
            painter = painter,
            contentDescription = null,
            modifier = Modifier.fillMaxWidth().sizeIn(maxWidth = 256.dp),
            contentScale = ContentScale.FillWidth,
        )
        Text(text = title, style = MaterialTheme.typography.displayMedium)
        Text(text = description, style = MaterialTheme.typography.bodyLarge)
    }
}

@Composable
private fun NextButton(pagerState: PagerState, onNext: () -> Unit, onDone: () -> Unit, modifier: Modifier = Modifier) {
    // Computed from the state's own page count, so with three pages only currentPage 2 yields
    // true.
    val isLast = pagerState.currentPage == pagerState.pageCount - 1
    SpaceButton(
        onClick = if (isLast) onDone else onNext,
        modifier = modifier,
    ) {
        // animateContentSize smooths the button's width change when the label swaps and the
        // chevron disappears on the last page.
        Row(
            modifier = Modifier.animateContentSize(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text =
                    stringResource(
                        if (isLast) {
                            io.drasalio.android.core.R.string.button_done
                        } else {
                            R.string.button_next_step
                        },
                    ),
            )
            if (!isLast) {
                Icon(Icons.Default.ChevronRight, contentDescription = null)
            }
        }
    }
}
