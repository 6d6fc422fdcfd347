/*
 * Renders a generic form dropdown: a titled, bordered box whose header row toggles an inline
 * option list, with an animated error message below. Only the expanded flag lives here; the caller
 * owns the selection, receiving picks through optionSelected and passing the chosen value back as
 * selectedOption. The error string sets colour priority: an error beats an empty selection, which
 * beats a chosen value, for text, border and icon. The list expands in place rather than in a
 * popup, so it pushes the content below it down.
 */
package io.drasalio.shared.common.presentation.forms

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import dev.icerock.moko.resources.compose.painterResource

import io.drasalio.shared.MR
import io.drasalio.shared.common.presentation.style.SpacePadding

/**
 * Options are matched to selectedOption with ==, so T needs meaningful equality for the highlight
 * to show. An empty options list expands to nothing.
 */
@Composable
fun <T> SpaceDropdown(
    options: List<T>,
    selectedOption: T?,
    title: String,
    label: String,
    optionTitle: @Composable (T) -> String,
    optionSelected: (T) -> Unit,
    modifier: Modifier = Modifier,
    required: Boolean = false,
    enabled: Boolean = true,
    error: String? = null,
) {
    // Kept with remember rather than rememberSaveable, so the list starts closed again after a
    // configuration change or when the composable leaves composition.
    var isExpanded by remember { mutableStateOf(false) }
    
    // Example: with error null and nothing selected, the header text fades to onSurfaceVariant.
    // Picking an option animates it to primary.
    val contentColor by animateColorAsState(
        targetValue = when {
            error != null -> MaterialTheme.colorScheme.error
            selectedOption == null -> MaterialTheme.colorScheme.onSurfaceVariant
            else -> MaterialTheme.colorScheme.primary
        },
        label = "AnimateContentColor"
    )

    val borderColor by animateColorAsState(
        targetValue = when {
            // Error and selected borders are drawn at 60 percent opacity, while the empty state
            // uses surfaceVariant at full opacity.
            error != null -> MaterialTheme.colorScheme.error.copy(alpha = .60f)
            selectedOption == null -> MaterialTheme.colorScheme.surfaceVariant
            else -> MaterialTheme.colorScheme.primary.copy(alpha = .60f)
        },
        label = "AnimateBorderColor"
    )

    // The background depends only on error, not on selection.
    val backgroundColor by animateColorAsState(
        targetValue = if (error != null) {
            MaterialTheme.colorScheme.errorContainer
        } else {
            MaterialTheme.colorScheme.background
        },
        label = "AnimateBackgroundColor"
    )

    Column(modifier = modifier) {
        SpaceTitle(title, required = required)

        Spacer(Modifier.height(SpacePadding.Medium))

        // Clip, border and background all use the same medium shape, so row ripples stay inside
        // the rounded outline.
        Column(
            modifier = Modifier
                .clip(MaterialTheme.shapes.medium)
                .border(
                    width = 1.5.dp,
                    color = borderColor,
                    shape = MaterialTheme.shapes.medium
                )
                .background(
                    color = backgroundColor,
                    shape = MaterialTheme.shapes.medium
                )
        ) {
            Row(
                modifier = Modifier
                    .clickable(enabled = enabled) {
                        isExpanded = !isExpanded
                    }
                    .defaultMinSize(
                        minWidth = TextFieldDefaults.MinWidth,
                        minHeight = TextFieldDefaults.MinHeight
                    )
                    .fillMaxWidth()
                    .padding(
                        horizontal = SpacePadding.Medium,
                        vertical = SpacePadding.MidSmall
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = if (isExpanded.not()) selectedOption?.let { optionTitle(it) } ?: label else label,
                    modifier = Modifier.weight(1f),
                    color = when {
                        // Expanded state overrides the animated content colour, so the prompt
                        // looks muted even when a value or error is present.
                        isExpanded -> MaterialTheme.colorScheme.onSurfaceVariant
                        else -> contentColor
                    },
                    style = MaterialTheme.typography.labelLarge.copy(
                        fontWeight = FontWeight.Normal,
                    )
                )

                // Turns the down chevron 180 degrees while expanded so it points up.
                val rotation by animateFloatAsState(
                    targetValue = if (isExpanded) 180f else 0f,
                    label = "AnimateIconRotation"
                )

                Icon(
                    painter = painterResource(MR.images.chevron_down),
                    contentDescription = null,
                    modifier = Modifier.rotate(rotation),
                    tint = when (error) {
                        null -> contentColor
                        else -> MaterialTheme.colorScheme.error
                    }
                )
            }

            AnimatedVisibility(
                visible = isExpanded,
            ) {
                Column {
                    options.forEach {
                        // optionTitle is composable, so it is called for every option on each
                        // recomposition of the open list.
                        val title = optionTitle(it)
                        Text(
                            text = title,
                            modifier = Modifier
                                .clickable {
                                    // Reports the pick, then collapses. The highlight and the
                                    // header title change only once the caller passes the new
                                    // value back as selectedOption.
                                    optionSelected(it)
                                    isExpanded = false
                                }
                                .fillMaxWidth()
                                .padding(
                                    horizontal = SpacePadding.Medium,
                                    vertical = SpacePadding.MidSmall
                                ),
                            color = if (selectedOption == it) {
                                MaterialTheme.colorScheme.primary
                            } else {
                                MaterialTheme.colorScheme.onBackground
                            },
                            style = MaterialTheme.typography.labelLarge.copy(
                                fontWeight = FontWeight.Normal,
                            )
                        )
                    }
                }
            }
        }

        // While the exit animation runs, error is already null, so the text is empty as the space
        // collapses.
        AnimatedVisibility(visible = error != null) {
            Text(
                text = error ?: "",
                modifier = Modifier.padding(top = SpacePadding.XSmall),
                color = MaterialTheme.colorScheme.error,
                style = MaterialTheme.typography.bodyMedium
            )
        }
    }
}
