/*
 * Shows a post's comment count beside a comment icon by filling the shared ActionAttribute layout.
 */
package io.drasalio.newsfeed.presentation.newsfeedList.item

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource

import io.drasalio.android.core.R
import io.drasalio.newsfeed.presentation.post.compose.components.ActionAttribute
import io.drasalio.shared.common.presentation.style.SpaceSize

/**
 * The icon has a null content description, so accessibility services skip it and read only the
 * count, which prints as a raw integer; for example, 1200 shows as "1200".
 */
@Composable
fun PostItemComments(commentCount: Int, modifier: Modifier = Modifier) = ActionAttribute(
    modifier,
    icon = {
        Icon(
            painterResource(R.drawable.ic_comment),
            null,
            Modifier.size(SpaceSize.smallIconAreaSize),
        )
    },
) { Text("$commentCount") }
