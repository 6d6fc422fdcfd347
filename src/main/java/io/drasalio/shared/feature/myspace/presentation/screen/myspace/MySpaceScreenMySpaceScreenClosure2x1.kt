/*
 * Renders the My Space body for one animated-content state. When the Boolean is true it draws a
 * fixed skeleton of placeholders and section headers; otherwise it builds the image header and two
 * action sections from MySpaceState, leaving out any section whose data is null or empty. The
 * class captures the state and the intent callback at construction and is itself the composable
 * content function, so the caller can pass it wherever an (AnimatedContentScope, Boolean) content
 * lambda is expected. Every loaded component gets onIntent, so user actions go back to the caller.
 */
package io.drasalio.shared.feature.myspace.presentation.screen.myspace

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import dev.icerock.moko.resources.compose.stringResource

import io.drasalio.shared.MR
import io.drasalio.shared.common.presentation.PlatformVerticalScrollContainer
import io.drasalio.shared.common.presentation.SpaceHeader
import io.drasalio.shared.common.presentation.style.SpacePadding
import io.drasalio.shared.common.presentation.style.SpaceSize
import io.drasalio.shared.feature.myspace.presentation.screen.myspace.components.EvenOddGrid
import io.drasalio.shared.feature.myspace.presentation.screen.myspace.components.EvenOddGridPlaceholder
import io.drasalio.shared.feature.myspace.presentation.screen.myspace.components.SpaceActionList
import io.drasalio.shared.feature.myspace.presentation.screen.myspace.components.SpaceActionListPlaceholder
import io.drasalio.shared.feature.myspace.presentation.screen.myspace.components.SpaceImageHeader
import io.drasalio.shared.feature.myspace.presentation.screen.myspace.components.SpaceImageHeaderPlaceholder

// Content of the loading/loaded AnimatedContent: placeholders while loading, the space and its actions afterwards.
internal class MySpaceScreenMySpaceScreenClosure2x1(
    private val state: MySpaceState,
    private val onIntent: (MySpaceIntent) -> Unit,
): @Composable (AnimatedContentScope, Boolean) -> Unit {

    @Composable
    override fun invoke(animatedContentScope: AnimatedContentScope, isLoading: Boolean) {
        PlatformVerticalScrollContainer {
            // The loading branch never reads state. It always shows both section headers in the
            // same order as the loaded layout: image header, popular section, then other section.
            if (isLoading) {
                Spacer(modifier = Modifier.height(SpacePadding.medium))
                SpaceImageHeaderPlaceholder(modifier = Modifier.padding(horizontal = SpacePadding.medium))
                Spacer(modifier = Modifier.height(SpacerAboveSpaceHeaderHeight))
                SpaceHeader(stringResource(MR.strings.label_popular_features), modifier = Modifier.padding(horizontal = SpacePadding.medium))
                Spacer(modifier = Modifier.height(SpacePadding.medium))
                EvenOddGridPlaceholder(modifier = Modifier.padding(horizontal = SpacePadding.medium))
                Spacer(modifier = Modifier.height(SpacerAboveSpaceHeaderHeight))
                SpaceHeader(stringResource(MR.strings.label_other_features), modifier = Modifier.padding(horizontal = SpacePadding.medium))
                Spacer(modifier = Modifier.height(SpacePadding.medium))
                SpaceActionListPlaceholder(modifier = Modifier.padding(horizontal = SpacePadding.medium))
                Spacer(modifier = Modifier.height(SpacePadding.medium))
            }
            else {
                // A null mySpace drops the image header and its top spacer. The first visible
                // section then begins with SpacerAboveSpaceHeaderHeight instead of
                // SpacePadding.medium.
                state.mySpace?.let { mySpace ->
                    Spacer(modifier = Modifier.height(SpacePadding.medium))
                    SpaceImageHeader(mySpace, onIntent, modifier = Modifier.padding(horizontal = SpacePadding.medium))
                }
                // An empty list hides the whole popular section, including its header and spacers,
                // not just the items.
                if (state.mySpacePopularActions.isNotEmpty()) {
                    Spacer(modifier = Modifier.height(SpacerAboveSpaceHeaderHeight))
                    SpaceHeader(stringResource(MR.strings.label_popular_features), modifier = Modifier.padding(horizontal = SpacePadding.medium))
                    Spacer(modifier = Modifier.height(SpacePadding.medium))
                    // Exactly one popular action is shown as a list row instead of a grid. For
                    // example, size 1 goes to SpaceActionList and size 3 goes to EvenOddGrid.
                    if (state.mySpacePopularActions.size == 1) {
                        SpaceActionList(state.mySpacePopularActions, onIntent, modifier = Modifier.padding(horizontal = SpacePadding.medium))
                    }
                    else {
                        EvenOddGrid(state.mySpacePopularActions, onIntent, modifier = Modifier.padding(horizontal = SpacePadding.medium))
                    }
                }
                if (state.mySpaceOtherActions.isNotEmpty()) {
                    Spacer(modifier = Modifier.height(SpacerAboveSpaceHeaderHeight))
                    SpaceHeader(stringResource(MR.strings.label_other_features), modifier = Modifier.padding(horizontal = SpacePadding.medium))
                    Spacer(modifier = Modifier.height(SpacePadding.medium))
                    SpaceActionList(state.mySpaceOtherActions, onIntent, modifier = Modifier.padding(horizontal = SpacePadding.medium))
                }
                // This bottom spacer is drawn even when mySpace is null and both lists are empty.
                // In that case it is the only content.
                Spacer(modifier = Modifier.height(SpacePadding.medium))
            }
        }
    }
}
