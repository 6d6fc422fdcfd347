/*
 * Renders one issue comment as a Compose layout: the author avatar sits beside a column with the
 * name, relative date, body text and image carousel, and one clickable row follows for each remote
 * and each local file attachment. The date label and parsed image URIs are cached with remember
 * and recomputed only when their keys change. User taps are not handled here but passed up through
 * the callback parameters.
 */
package io.drasalio.ticketing.presentation.components

import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.dimensionResource
import io.drasalio.android.core.R
import io.drasalio.core.domain.model.FileAttachment
import io.drasalio.core.domain.model.LocalFileAttachment
import io.drasalio.core.extensions.now
import io.drasalio.core.extensions.toRelativeFormat
import io.drasalio.core.presentation.comments.CommentViewItem
import io.drasalio.core.presentation.compose.components.SpaceUserImage
import io.drasalio.shared.common.presentation.style.SpacePadding
import io.drasalio.shared.common.presentation.style.space
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.toKotlinLocalDateTime

/**
 * Only the image-click callback is required; the two attachment callbacks default to empty
 * lambdas, so attachment rows still show a click ripple but do nothing unless a caller supplies
 * handlers.
 */
@Composable
fun IssueCommentItem(
    comment: CommentViewItem,
    onCommentImageClick: (uri: String) -> Unit,
    modifier: Modifier = Modifier,
    onAttachmentClick: (FileAttachment) -> Unit = {},
    onLocalAttachmentClick: (LocalFileAttachment) -> Unit = {},
) {
    // The label is relative to the current time at the moment it is computed, and because the key
    // is only comment.date it is not refreshed as time passes while this item stays in
    // composition.
    val dateLabel = remember(comment.date) {
        comment.date.toKotlinLocalDateTime().toRelativeFormat(LocalDateTime.now())
    }
    // Each URL string is parsed into a Uri once per distinct imagesUrls list rather than on every
    // recomposition.
    val carrouselItems = remember(comment.imagesUrls) { comment.imagesUrls.map { Uri.parse(it) } }

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier,
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // Avatar width and height come from shared dimension resources, and the author name
            // doubles as its accessibility description.
            SpaceUserImage(
                comment.authorAvatarUrl,
                modifier = Modifier.size(
                    width = dimensionResource(R.dimen.ava_small_width),
                    height = dimensionResource(R.dimen.ava_small_height),
                ),
                contentDescription = comment.authorName,
            )
            Spacer(Modifier.width(SpacePadding.small))
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    Text(
                        comment.authorName,
                        modifier = Modifier.padding(top = SpacePadding.xXSmall),
                        style = MaterialTheme.typography.headlineMedium,
                    )
                    // The fixed small spacer keeps a minimum gap after the name, while the
                    // weighted spacer takes whatever width remains and pushes the date label to
                    // the row's end.
                    Spacer(Modifier.width(SpacePadding.small))
                    Spacer(Modifier.weight(1f))
                    Text(
                        dateLabel,
                        color = MaterialTheme.space.secondaryText,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
                Spacer(Modifier.height(SpacePadding.medium))
                Text(
                    comment.text,
                    style = MaterialTheme.typography.bodyLarge,
                )
                Spacer(Modifier.height(SpacePadding.small))
                // The carousel gets the parsed Uris, and the click callback is passed through
                // unchanged.
                IssueCommentImageCarrousel(carrouselItems, onCommentImageClick)
            }
        }
        // Modifier order matters here: the outer top padding separates rows, clipping before
        // clickable bounds the ripple to the medium shape, and the inner padding lies inside the
        // clickable area, so it widens the touch target.
        for (attachment in comment.attachments) {
            FileAttachmentItem(
                filename = attachment.name,
                modifier = Modifier
                    .padding(top = SpacePadding.xXSmall)
                    .clip(MaterialTheme.shapes.medium)
                    .clickable { onAttachmentClick(attachment) }
                    .padding(
                        start = SpacePadding.midLarge,
                        top = SpacePadding.xSmall,
                        end = SpacePadding.xSmall,
                        bottom = SpacePadding.xSmall,
                    ),
            )
        }
        // Local attachments are listed after remote ones with identical styling but are routed to
        // their own callback; an empty list adds no rows.
        for (localAttachment in comment.localAttachments) {
            FileAttachmentItem(
                filename = localAttachment.fileName,
                modifier = Modifier
                    .padding(top = SpacePadding.xXSmall)
                    .clip(MaterialTheme.shapes.medium)
                    .clickable { onLocalAttachmentClick(localAttachment) }
                    .padding(
                        start = SpacePadding.midLarge,
                        top = SpacePadding.xSmall,
                        end = SpacePadding.xSmall,
                        bottom = SpacePadding.xSmall,
                    ),
            )
        }
    }
}
