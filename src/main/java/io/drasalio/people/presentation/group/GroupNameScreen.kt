/*
 * Renders the group-naming step: a centered pair of avatars, a divider, then a labelled text
 * field. The screen keeps no state of its own. The current name comes in as a parameter and each
 * edit goes out through onName, so the caller must pass the new text back for the field to change.
 * Avatars are read by position.
 */
package io.drasalio.people.presentation.group

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import io.drasalio.android.people.R
import io.drasalio.core.presentation.compose.AvatarPair
import io.drasalio.core.presentation.compose.components.SpaceDivider
import io.drasalio.core.presentation.compose.utils.PreviewWrapperColumn
import io.drasalio.shared.common.presentation.forms.SpaceTextField
import io.drasalio.shared.common.presentation.forms.SpaceTextFieldWithLabel
import io.drasalio.shared.common.presentation.style.SpacePadding

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

@Composable
fun GroupNameScreen(
    name: String,
    onName: (String) -> Unit,
    avatars: ImmutableList<String?>,
    modifier: Modifier = Modifier
) {
    Column(
        modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(Modifier.height(SpacePadding.large))
        // getOrNull keeps a short list from throwing. An empty list passes null for both slots,
        // and entries after index 1 are never shown.
        AvatarPair(
            avatars.getOrNull(0),
            avatars.getOrNull(1),
            GroupNameTokens.avatarsSize,
            Modifier.align(Alignment.CenterHorizontally)
        )
        Spacer(Modifier.height(SpacePadding.large))
        SpaceDivider()
        Spacer(Modifier.height(SpacePadding.midLarge))
        SpaceTextFieldWithLabel(
            label = {
                Text(
                    text = stringResource(R.string.label_group_name),
                    style = MaterialTheme.typography.titleMedium,
                    color = LocalContentColor.current
                )
            }
        ) {
            // onValueChange is onName itself, so the field shows only the name the caller supplies
            // on the next recomposition.
            SpaceTextField(
                value = name,
                onValueChange = onName,
                modifier = Modifier.fillMaxWidth(),
                placeholder = stringResource(R.string.placeholder_add_text)
            )
        }
    }
}

/**
 * Preview with two sample avatar URLs. Because onName does nothing here, the text stays "Squad"
 * even when typed into.
 */
@Composable
private fun GroupNameScreenPreview() {
    PreviewWrapperColumn {
        GroupNameScreen(
            name = "Squad",
            onName = {},
            avatars = persistentListOf(
                "https://avatars.example/images/1.jpg",
                "https://avatars.example/images/2.jpg"
            )
        )
    }
}

/**
 * Size values used only by this screen; avatarsSize is the size handed to AvatarPair.
 */
private data object GroupNameTokens {
    val avatarsSize = 96.dp
}
