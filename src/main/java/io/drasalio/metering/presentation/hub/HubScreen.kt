/*
 * Lists a unit's kinds of consumption as clickable cards in a lazy column, with placeholders while
 * the first load runs. The caller owns isLoading and types. Each card reports its own type through
 * onTypeSelected. Two private exhaustive mappings turn a type into its title and description
 * strings.
 */
package io.drasalio.metering.presentation.hub

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import io.drasalio.android.metering.R
import io.drasalio.metering.domain.model.StatType
import io.drasalio.metering.presentation.componets.HubScreenTokens
import io.drasalio.shared.common.presentation.spacePlaceholder
import io.drasalio.shared.common.presentation.style.SpacePadding
import kotlinx.collections.immutable.ImmutableList

/**
 * The hub of a unit: a card for each kind of consumption that the unit's meters measure, which
 * opens its overview; placeholders while the kinds load.
 */
@Composable
fun HubScreen(
    isLoading: Boolean,
    types: ImmutableList<StatType>,
    onTypeSelected: (StatType) -> Unit,
    modifier: Modifier = Modifier,
) {
    LazyColumn(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(SpacePadding.medium),
    ) {
        // Placeholders appear only while loading with no types yet; during a reload the existing
        // cards stay instead. There is one placeholder per StatType entry, which makes three for
        // water, electricity and heating.
        if (isLoading && types.isEmpty()) {
            items(StatType.entries.size) {
                // Each placeholder is full width and takes HubScreenTokens.preferredImageWidth as
                // its height.
                Box(
                    Modifier
                        .fillMaxWidth()
                        .height(HubScreenTokens.preferredImageWidth)
                        .spacePlaceholder()
                )
            }
        }
        // No key is given, so cards are identified by their position in types.
        items(types) { type ->
            Surface(
                onClick = { onTypeSelected(type) },
                modifier = Modifier.fillMaxWidth(),
                shape = MaterialTheme.shapes.medium,
                color = MaterialTheme.colorScheme.surface,
            ) {
                Column(
                    modifier = Modifier.padding(SpacePadding.midLarge),
                    verticalArrangement = Arrangement.spacedBy(SpacePadding.small),
                ) {
                    // The title is upper-cased after the resource lookup, using the rules of the
                    // default locale.
                    Text(stringResource(type.title()).uppercase(), style = MaterialTheme.typography.headlineSmall)
                    Text(stringResource(type.description()), style = MaterialTheme.typography.bodyMedium)
                    Text(stringResource(R.string.label_show_details), style = MaterialTheme.typography.labelMedium)
                }
            }
        }
    }
}

/**
 * The when has no else branch, so a new StatType does not compile until it has a title here and a
 * description below.
 */
private fun StatType.title(): Int = when (this) {
    StatType.WATER -> R.string.title_water
    StatType.ELECTRICITY -> R.string.title_electricity
    StatType.HEATING -> R.string.title_heating
}

/**
 * Kept in step with title(): both mappings must cover every StatType.
 */
private fun StatType.description(): Int = when (this) {
    StatType.WATER -> R.string.description_tracking_water
    StatType.ELECTRICITY -> R.string.description_tracking_electricity
    StatType.HEATING -> R.string.description_tracking_heating
}
