/*
 * Renders a step-by-step checklist from a state that holds a list of actions and a current index,
 * and passes each user tap to onIntent as an intent. While the list is empty, the top bar and the
 * body both show placeholders. Once the list has actions, the top bar shows segmented progress and
 * the body shows the current action. Changing the current index slides the new action into view,
 * so the caller only updates state and never drives the animation.
 */
package io.drasalio.shared.feature.premoving.presentation.screen.checklist

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import io.drasalio.shared.common.presentation.style.SpacePadding

@Composable
fun PremovingChecklistScreen(
    state: PremovingChecklistState,
    onIntent: (PremovingChecklistIntent) -> Unit,
    snackbarHost: @Composable () -> Unit = {},
) {
    Scaffold(
        topBar = {
            AnimatedContent(
                targetState = state.actions.isNotEmpty(),
            ) { hasActions ->
                if (hasActions) {
                    // The index is read only when the list is non-empty, and it must be within
                    // bounds. currentStep is one-based, so index 1 of 4 actions shows step 2 of 4
                    // with progress 0.5.
                    PremovingSegmentedProgressBar(
                        currentAction = state.actions[state.currentActionIndex],
                        totalSteps = state.actions.size,
                        currentStep = state.currentActionIndex + 1,
                        progress = state.animationTargetProgress,
                        modifier = Modifier.padding(SpacePadding.medium),
                    )
                } else {
                    // Stands in for the progress bar while the action list is empty.
                    SegmentedProgressBarPlaceholder(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(SpacePadding.medium)
                    )
                }
            }
        },
        snackbarHost = snackbarHost,
    ) { innerPadding ->
        AnimatedContent(
            targetState = state.actions.isNotEmpty(),
        ) { hasActions ->
            if (hasActions) {
                // Keyed on the current action value, so moving to a different action starts a
                // transition. Both the enter and the exit slide toward the left, pushing the old
                // step out as the next one comes in.
                AnimatedContent(
                    targetState = state.actions[state.currentActionIndex],
                    transitionSpec = {
                        slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Left) togetherWith
                                slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Left)
                    },
                ) { action ->
                    PremovingChecklistContent(
                        currentAction = action,
                        onMarkAsDoneTapped = {
                            onIntent(PremovingChecklistIntent.OnMarkAsDoneTapped)
                        },
                        onSendEmailTapped = { recipient, subject, body ->
                            onIntent(PremovingChecklistIntent.OnSendEmailTapped(recipient, subject, body))
                        },
                        onCallTapped = { number ->
                            onIntent(PremovingChecklistIntent.OnCallTapped(number))
                        },
                        onLinkTapped = { link ->
                            onIntent(PremovingChecklistIntent.OnLinkTapped(link))
                        },
                        modifier = Modifier.padding(
                            top = innerPadding.calculateTopPadding(),
                        ),
                        onSkipTapped = {
                            onIntent(PremovingChecklistIntent.OnSkipTapped)
                        }
                    )
                }
            } else {
                PremovingChecklistPlaceholderContent(
                    modifier = Modifier
                        .padding(
                            top = innerPadding.calculateTopPadding(),
                        )
                        .padding(
                            horizontal = SpacePadding.medium
                        )
                )
            }
        }
    }
}
