/*
 * Draws the premoving overview's content as a composable function object that takes an
 * AnimatedContentScope and a Boolean. When the Boolean is true it shows an uppercase title and one
 * ActionItem per entry of state.actions. Each item gets an icon image from its action's icon kind
 * and a done flag. A tap on an item calls onActionTapped with that item's position in the list.
 * When the Boolean is false it shows ActionListPlaceholder.
 */
package io.drasalio.shared.feature.premoving.presentation.screen.overview

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import dev.icerock.moko.resources.compose.painterResource
import dev.icerock.moko.resources.compose.stringResource
import io.drasalio.shared.MR
import io.drasalio.shared.common.presentation.style.SpacePadding
import io.drasalio.shared.feature.premoving.domain.model.PremovingAction
import io.drasalio.shared.feature.premoving.presentation.components.ActionItem
import io.drasalio.shared.feature.premoving.presentation.components.ActionListPlaceholder

/**
 * Content of the overview's AnimatedContent: the list of actions when shown,
 * otherwise a placeholder.
 */
internal class PremovingOverviewContentPremovingOverviewContentClosure1x4(
    private val state: PremovingOverviewState,
    private val onActionTapped: (Int) -> Unit,
) : @Composable (AnimatedContentScope, Boolean) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedContentScope, showActions: Boolean) {
        // The placeholder depends only on this flag, so if the flag is true and state.actions is
        // empty, the column shows just the title.
        if (showActions) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = SpacePadding.medium),
                verticalArrangement = Arrangement.spacedBy(SpacePadding.small),
                horizontalAlignment = Alignment.Start,
            ) {
                // Kotlin's uppercase() uses locale-invariant rules, so the title's case change
                // does not depend on the device locale.
                Text(
                    text = stringResource(MR.strings.title_actions).uppercase(),
                    modifier = Modifier.padding(bottom = SpacePadding.small),
                    color = MaterialTheme.colorScheme.outline,
                    style = MaterialTheme.typography.headlineSmall,
                )
                // remember is keyed on the callback and the position, so each row keeps the same
                // tap lambda across recompositions. The lambda sends the position, not the action
                // itself: tapping the third row calls onActionTapped(2). After a reorder, that
                // position points at whatever action is now third.
                state.actions.forEachIndexed { index, premovingAction ->
                    ActionItem(
                        onActionTapped = remember(onActionTapped, index) {
                            { onActionTapped(index) }
                        },
                        title = premovingAction.label,
                        iconPainter = painterResource(
                            when (premovingAction.action.icon) {
                                // This when is used as a value and has no else branch, so it must
                                // cover every Icon value. Adding an Icon value breaks the build
                                // until it is mapped here.
                                PremovingAction.Icon.Tool -> MR.images.tool
                                PremovingAction.Icon.Document -> MR.images.file_text
                                PremovingAction.Icon.ShoppingCart -> MR.images.shopping_cart
                                PremovingAction.Icon.Internet -> MR.images.wifi
                                PremovingAction.Icon.CheckCircle -> MR.images.check_circle
                                PremovingAction.Icon.Calendar -> MR.images.calendar
                                PremovingAction.Icon.Mail -> MR.images.mail
                            },
                        ),
                        isDone = premovingAction.done,
                    )
                }
            }
        } else {
            // The placeholder is drawn with no arguments, so it ignores state.actions.
            ActionListPlaceholder()
        }
    }
}
