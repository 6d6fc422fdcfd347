/*
 * Draws a post's author header in one row: an optional round avatar, then the author's name with a
 * smaller date below it. One flag, showPlaceholder, controls every element in the row. When it is
 * true, the avatar and both text lines are covered by placeholder shapes in the surface colour,
 * with a fading surfaceVariant highlight. A preview at the end shows two identical headers inside
 * the app theme.
 */
package io.drasalio.newsfeed.presentation.post.compose.components

import io.drasalio.shared.compose.placeholder.fade
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.drasalio.core.presentation.compose.components.SpaceUserImage
import io.drasalio.core.presentation.compose.getDrasalioColors
import io.drasalio.newsfeed.presentation.post.PostAuthor
import io.drasalio.shared.common.presentation.style.AppTheme
import io.drasalio.shared.common.presentation.style.SpacePadding
import io.drasalio.shared.common.presentation.style.space
import io.drasalio.shared.compose.placeholder.PlaceholderHighlight
import io.drasalio.shared.compose.placeholder.placeholder

/**
 * Fixed avatar size. Because the placeholder is applied to the same element, the loading circle is
 * also 32 dp.
 */
private val AuthorAvatarSize = 32.dp

@Composable
fun PostAuthor(
    author: PostAuthor,
    date: String,
    showPlaceholder: Boolean,
    modifier: Modifier = Modifier,
) {
    // The medium horizontal padding is added after whatever the caller's modifier already holds,
    // so the two combine rather than one replacing the other.
    Row(
        modifier = modifier.padding(horizontal = SpacePadding.medium),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Avatar if any
        if (author.isAvatarVisible) {
            // Drawn only when isAvatarVisible is true. Otherwise the row starts directly with the
            // spacer.
            SpaceUserImage(
                model = author.avatarUrl,
                modifier = Modifier
                    .size(AuthorAvatarSize)
                    .composed {
                        // The placeholder is built inside composed, so the theme colours are read
                        // when the modifier is applied to this image. With showPlaceholder true, a
                        // circle covers the avatar.
                        placeholder(
                            visible = showPlaceholder,
                            color = MaterialTheme.colorScheme.surface,
                            shape = CircleShape,
                            highlight = PlaceholderHighlight.fade(
                                highlightColor = MaterialTheme.colorScheme.surfaceVariant,
                            ),
                        )
                    },
            )
        }
        // The spacer is emitted even without an avatar, so the name is always inset by midSmall
        // from the row's padding.
        Spacer(modifier = Modifier.width(SpacePadding.midSmall))
        // Name and date
        Column(
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.spacedBy(SpacePadding.tiny, Alignment.CenterVertically),
        ) {
            // The explicit 14 sp size and SemiBold weight replace those from titleSmall. maxLines
            // of 1 keeps a long name from pushing the date down.
            Text(
                text = author.name,
                style = MaterialTheme.typography.titleSmall,
                fontWeight = FontWeight.SemiBold,
                fontSize = 14.sp,
                maxLines = 1,
                modifier = Modifier.composed {
                    // A rounded block with a corner radius of SpacePadding.small hides the name
                    // while loading. It uses the same colours as the avatar placeholder.
                    placeholder(
                        visible = showPlaceholder,
                        color = MaterialTheme.colorScheme.surface,
                        shape = RoundedCornerShape(SpacePadding.small),
                        highlight = PlaceholderHighlight.fade(
                            highlightColor = MaterialTheme.colorScheme.surfaceVariant,
                        ),
                    )
                },
            )
            // At 10 sp, normal weight and the secondaryText colour, the date reads as lesser than
            // the name. Its placeholder is built the same way as the name's.
            Text(
                text = date,
                style = MaterialTheme.typography.titleSmall,
                color = MaterialTheme.space.secondaryText,
                fontWeight = FontWeight.Normal,
                fontSize = 10.sp,
                maxLines = 1,
                modifier = Modifier.composed {
                    placeholder(
                        visible = showPlaceholder,
                        color = MaterialTheme.colorScheme.surface,
                        shape = RoundedCornerShape(SpacePadding.small),
                        highlight = PlaceholderHighlight.fade(
                            highlightColor = MaterialTheme.colorScheme.surfaceVariant,
                        ),
                    )
                },
            )
        }
    }
}

/**
 * The preview wraps the content in AppTheme, whose colour factory is getDrasalioColors.
 */
@Preview
@Composable
private fun PostAuthor_Preview() = AppTheme(
    drasalioColors = { getDrasalioColors(it) },
) {
    Column {
        // Both preview headers pass showPlaceholder false, so the preview never shows the loading
        // state.
        PostAuthor(
            author = PostAuthor(
                id = "id",
                name = "Led Zeppelin",
                avatarUrl = "http://...",
            ),
            date = "2 h",
            showPlaceholder = false,
        )
        // This second header has the same arguments as the first.
        PostAuthor(
            author = PostAuthor(
                id = "id",
                name = "Led Zeppelin",
                avatarUrl = "http://...",
            ),
            date = "2 h",
            showPlaceholder = false,
        )
    }
}
