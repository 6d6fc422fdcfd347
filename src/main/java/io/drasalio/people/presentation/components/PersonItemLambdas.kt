/*
 * Defines shared Compose lambdas: a trailing chevron icon for row slots, and preview content that
 * lays out sample person items in a padded, evenly spaced column. The preview surface wraps that
 * content in the theme's background colour.
 */
package io.drasalio.people.presentation.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.material.icons.Icons
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import io.drasalio.android.people.R
import io.drasalio.core.presentation.icon.chevronRight
import io.drasalio.core.presentation.icon.group
import io.drasalio.people.presentation.model.PersonListUIItem
import io.drasalio.shared.common.presentation.style.SpacePadding

import kotlinx.collections.immutable.persistentListOf

/**
 * Typed as a RowScope extension so it can fill a row's trailing slot; the null content description
 * leaves the icon unannounced to accessibility services.
 */
internal val chevronTrailingContent: @Composable (RowScope.() -> Unit) = {
    Icon(imageVector = Icons.Default.chevronRight, contentDescription = null)
}

/**
 * The sample list is rebuilt on every recomposition, and the first entry has a null image URL so
 * the no-image case is shown.
 */
internal val personItemsPreviewContent: @Composable (() -> Unit) = {
    val persons =
        persistentListOf(
            PersonListUIItem("1", "Jára Cimrman", null, "Liptákov"),
            PersonListUIItem(
                "2",
                "Dlouhý",
                "https://cdn.administrace.tv/2022/04/23/hd/2d128dc3c50a1c6488ed7f6c9ebe4cda.jpg",
                "Žebříky s.r.o."
            ),
            PersonListUIItem(
                "3",
                "Široký",
                "https://media.extra.cz/static/img/2020/12/28c01ba-143151-cunata_16_9_0-740x416.jpg",
                "Parní válce a.s."
            ),
            PersonListUIItem(
                "4",
                "Bystrozraký",
                "https://media.extra.cz/static/img/2020/12/ef25c18-292324-shutterstock-1849082098_16_9_0-740x416.jpg",
                "KGBiCIA"
            )
        )
    Column(
        modifier = Modifier.padding(SpacePadding.medium),
        verticalArrangement = Arrangement.spacedBy(SpacePadding.medium),
        horizontalAlignment = Alignment.Start
    ) {
        PersonItem(item = persons[0])
        PersonItemChevron(item = persons[1], {})
        // Items 2 and 3 differ only in isSelected, so both selection states render side by side.
        PersonItemSelectable(item = persons[2], onSelect = {}, isSelected = true)
        PersonItemSelectable(item = persons[3], onSelect = {}, isSelected = false)
        // The title comes from stringResource, which needs a composition context, so it resolves
        // only inside this composable.
        PersonLikeItem(
            icon = Icons.Outlined.group,
            title = stringResource(R.string.label_create_group)
        )
    }
}

/**
 * Passes the content lambda straight through, so the items draw over the theme background rather
 * than a transparent one.
 */
internal val personItemsPreviewSurface: @Composable (() -> Unit) = {
    Surface(color = MaterialTheme.colorScheme.background, content = personItemsPreviewContent)
}
