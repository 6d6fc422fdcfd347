/*
 * Provides two settings-list row layouts that share the minimum height and padding held in
 * SettingsRow. SettingsRowOpens makes the whole row clickable through WrapClick, gives the
 * caller's text the labelLarge style in a weighted box and ends the row with a chevron.
 * SettingsRowInfo is not clickable; it styles its text as labelLarge and the optional subtext as
 * bodyMedium in the secondary text color. It then either places the two side by side, with the
 * subtext pushed to the trailing edge, or stacks them in a column.
 */
package io.drasalio.profile.presentation.settings.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.material.icons.Icons
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import io.drasalio.core.presentation.compose.components.WrapClick
import io.drasalio.core.presentation.icon.ChevronRight
import io.drasalio.shared.common.presentation.style.SpacePadding
import io.drasalio.shared.common.presentation.style.space

/**
 * Both row kinds read these values, so they line up in one list.
 */
internal data object SettingsRow {
    val minHeight = 60.dp
    val basePadding = SpacePadding.Medium
}

@Composable
fun SettingsRowOpens(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    text: @Composable () -> Unit,
) {
    WrapClick(
        onClick = onClick,
        modifier = modifier,
    ) {
        // The caller's modifier goes to WrapClick, so the Row starts from a fresh Modifier.
        // Because sizeIn comes before padding, the 60dp minimum counts the padding too.
        Row(
            modifier =
                Modifier
                    .sizeIn(minHeight = SettingsRow.minHeight)
                    .padding(SettingsRow.basePadding)
                    .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(SpacePadding.Medium),
        ) {
            // Weight 1 gives the text all the width the chevron leaves free, which keeps the icon
            // at the trailing edge however short the text is.
            Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.TopStart) {
                CompositionLocalProvider(LocalTextStyle provides MaterialTheme.typography.labelLarge, content = text)
            }
            // A null content description keeps the chevron out of accessibility announcements.
            Icon(Icons.Default.ChevronRight, null)
        }
    }
}

@Composable
fun SettingsRowInfo(
    text: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    subtext: @Composable (() -> Unit)? = null,
    singleLine: Boolean = true,
) {
    val myText: @Composable () -> Unit = {
        CompositionLocalProvider(
            LocalTextStyle provides MaterialTheme.typography.labelLarge,
            text,
        )
    }

    // The secondary text color is copied into the style, so the subtext is colored unless it sets
    // its own color.
    val mySubtext: @Composable () -> Unit = {
        CompositionLocalProvider(
            LocalTextStyle provides
                MaterialTheme.typography.bodyMedium.copy(
                    color = MaterialTheme.space.secondaryText,
                ),
        ) {
            if (subtext != null) {
                subtext()
            }
        }
    }

    Row(
        modifier =
            modifier
                .sizeIn(minHeight = SettingsRow.minHeight)
                .padding(SettingsRow.basePadding)
                .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(SpacePadding.Medium),
    ) {
        // In single-line mode the text keeps its natural width and the weighted box takes the
        // rest, so a label sits left with its value right-aligned. Otherwise the subtext goes
        // under the text, separated by the small space.
        if (singleLine) {
            myText()
            Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.CenterEnd) {
                if (subtext != null) mySubtext()
            }
        } else {
            Column(verticalArrangement = Arrangement.spacedBy(SpacePadding.Small)) {
                myText()
                if (subtext != null) mySubtext()
            }
        }
    }
}
