/*
 * Shows an empty state for when there are no packages: an uppercased headline over a smaller
 * description, with a small spacer between them. Both strings come from the shared string
 * resources. The caller's modifier is extended with fillMaxWidth, so the column spans the full
 * width it is given.
 */
package io.drasalio.shared.feature.packages.bringme.presentation.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign

import dev.icerock.moko.resources.compose.stringResource

import io.drasalio.shared.MR
import io.drasalio.shared.common.presentation.style.LocalSpaceResources
import io.drasalio.shared.common.presentation.style.SpacePadding

@Composable
fun NoPackagesContent(modifier: Modifier = Modifier) {
    // Vertical centering only shows when the caller gives the column more height than its content
    // needs.
    Column(
        modifier = modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
    ) {
        // Uppercasing happens at runtime, so the resource string itself need not be capitalized.
        Text(
            text = stringResource(MR.strings.no_packages).uppercase(),
            style = MaterialTheme.typography.displayMedium,
            textAlign = TextAlign.Center,
        )
        Spacer(Modifier.height(SpacePadding.xSmall))
        // The muted color comes from LocalSpaceResources, so it follows whatever resources are
        // provided higher in the composition.
        Text(
            text = stringResource(MR.strings.no_packages_description),
            color = LocalSpaceResources.current.secondaryText,
            style = MaterialTheme.typography.bodyLarge,
            textAlign = TextAlign.Center,
        )
    }
}
