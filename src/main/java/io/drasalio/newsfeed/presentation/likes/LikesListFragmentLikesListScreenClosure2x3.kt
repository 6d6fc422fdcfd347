/*
 * Composable function object that lays out a paged list of likes inside the padding it is given.
 * Each item becomes a row with a circular avatar, the full name and a trailing arrow, and the
 * caller's extra list content follows the rows. Tapping a row either passes the liker's user id to
 * the callback or sends a dialog intent to the view model, depending on the profile flag. Scroll
 * position lives in the caller's listState, and reading items from likesPagingItems drives page
 * loading.
 */
package io.drasalio.newsfeed.presentation.likes

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.itemContentType
import androidx.paging.compose.itemKey
import coil.compose.rememberAsyncImagePainter
import io.drasalio.android.core.R
import io.drasalio.newsfeed.domain.model.Like
import io.drasalio.shared.common.presentation.style.space

internal class LikesListFragmentLikesListScreenClosure2x3(
    private val listState: LazyListState,
    private val likesPagingItems: LazyPagingItems<Like>,
    private val onUserRowClick: (String) -> Unit,
    private val viewModel: LikesListFragmentViewModel,
) : @Composable (PaddingValues, LazyListScope.() -> Unit) -> Unit {
    @Composable
    override operator fun invoke(padding: PaddingValues, appendContent: LazyListScope.() -> Unit) {
        // Padding is applied after fillMaxSize, so the list fills its parent and then insets its
        // content by the given padding.
        LazyColumn(
            modifier = Modifier.fillMaxSize().padding(padding),
            state = listState,
            verticalArrangement = Arrangement.spacedBy(LikesListScreenAttrs.spaceBetweenLikesItems),
        ) {
            // With no key selector passed to itemKey, rows are keyed by their index. Every loaded
            // item gets a null content type.
            items(
                count = likesPagingItems.itemCount,
                key = likesPagingItems.itemKey(),
                contentType = likesPagingItems.itemContentType { null },
            ) { index ->
                val like: Like? = likesPagingItems[index]
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable {
                            // Traced cases: a public profile with a user id calls the callback
                            // with that id, and a public profile without an id does nothing. A
                            // non-public profile shows the dialog whatever its id, and a null
                            // placeholder does nothing.
                            if (like != null && like.userId != null && like.isPublicProfile) {
                                onUserRowClick(like.userId)
                            } else if (like != null && !like.isPublicProfile) {
                                viewModel.onIntent(LikesListIntent.ShowNonProfileDialog)
                            }
                        },
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(
                        LikesListScreenAttrs.spaceBetweenRowItems
                    )
                ) {
                    Image(
                        painter = like?.avatarUrl?.let {
                            rememberAsyncImagePainter(
                                model = like.avatarUrl
                            )
                        }
                            ?: painterResource(id = R.drawable.placeholder_avatar),
                        contentDescription = null,
                        modifier = Modifier
                            .size(LikesListScreenAttrs.avatarSize)
                            .clip(CircleShape)
                            .background(
                                color = MaterialTheme.space.iconColorLight
                            )
                    )
                    // Missing name parts become empty strings. For example, firstName "Ana" with
                    // lastName null gives "Ana ", and a placeholder row shows a single space.
                    Text(
                        text = (like?.firstName ?: "") + " " + (like?.lastName ?: ""),
                        modifier = Modifier.weight(1f),
                        color = MaterialTheme.colorScheme.onPrimaryContainer,
                        style = MaterialTheme.typography.titleSmall,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                    // The arrow is decorative, so it has no content description.
                    Icon(
                        painter = painterResource(id = R.drawable.ic_right_arrow),
                        contentDescription = null,
                        modifier = Modifier.size(
                            width = LikesListScreenAttrs.arrowIconWidth,
                            height = LikesListScreenAttrs.arrowIconHeight
                        ),
                        tint = MaterialTheme.space.iconColorLight,
                    )
                }
            }
            // Called after items, so anything the caller adds appears below the last like.
            appendContent()
        }
    }
}
