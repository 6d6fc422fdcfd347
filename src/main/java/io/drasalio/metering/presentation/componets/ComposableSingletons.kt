/*
 * Holds ready-made composable lambdas that draw a loading skeleton. lambda1 stacks rounded
 * placeholder bars in a padded column, and lambda2 draws nothing at all. lambda3 passes both to
 * SaneWidthLayout, with lambda1 as the first content and lambda2 as the second. It also passes a
 * minimum width for the first content and a preferred width for the second, both taken from
 * HubScreenTokens.
 */
package io.drasalio.metering.presentation.componets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import io.drasalio.shared.common.presentation.spacePlaceholder
import io.drasalio.shared.common.presentation.style.SpacePadding

internal object ComposableSingletons {
    internal val lambda1: @Composable () -> Unit =
        @Composable
        {
            // Children are placed from the start edge with SpacePadding.small between each pair,
            // inside SpacePadding.midLarge padding on every side.
            Column(
                modifier = Modifier.padding(SpacePadding.midLarge),
                verticalArrangement = Arrangement.spacedBy(SpacePadding.small),
                horizontalAlignment = Alignment.Start,
            ) {
                // Bar widths are fractions of the width left inside the padding. With 300dp
                // available, this bar is 207dp and each 0.42 bar is 126dp.
                Box(
                    modifier =
                        Modifier
                            .fillMaxWidth(fraction = 0.69f)
                            .height(SpacePadding.large)
                            .spacePlaceholder(
                                shape = RoundedCornerShape(SpacePadding.small),
                                visible = true,
                            ),
                )
                Box(
                    modifier =
                        Modifier
                            .fillMaxWidth(fraction = 0.42f)
                            .height(
                                SpacePadding.medium,
                            ).spacePlaceholder(shape = RoundedCornerShape(SpacePadding.small), visible = true),
                )
                Box(
                    modifier =
                        Modifier
                            .fillMaxWidth(fraction = 0.42f)
                            .height(
                                SpacePadding.medium,
                            ).spacePlaceholder(shape = RoundedCornerShape(SpacePadding.small), visible = true),
                )
                // When the column has a bounded height, this weighted spacer takes all leftover
                // height, which pushes the last bar to the bottom edge.
                Spacer(modifier = Modifier.weight(weight = 1F))

                Box(
                    modifier =
                        Modifier
                            .fillMaxWidth(fraction = 0.42f)
                            .height(SpacePadding.extraLarge)
                            .spacePlaceholder(
                                shape = RoundedCornerShape(SpacePadding.small),
                                visible = true,
                            ),
                )
            }
        }

    internal val lambda2: @Composable () -> Unit =
        @Composable {
            // A zero-size spacer fills the second slot while taking no room and drawing nothing.
            Spacer(modifier = Modifier.size(0.dp))
        }

    internal val lambda3: @Composable () -> Unit =
        @Composable {
            SaneWidthLayout(
                firstContent = lambda1,
                secondContent = lambda2,
                firstContentMinWidth = HubScreenTokens.minTextWidthPlaceholder,
                secondContentPreferredWidth = HubScreenTokens.preferredImageWidth,
            )
        }
}
