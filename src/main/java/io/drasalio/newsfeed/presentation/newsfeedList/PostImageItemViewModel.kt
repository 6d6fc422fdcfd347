/*
 * Wraps one post image URL as a list item, with its id hashed from the image id and a fixed
 * layout.
 */
package io.drasalio.newsfeed.presentation.newsfeedList

import io.drasalio.android.newsfeed.R
import io.drasalio.core.presentation.base.viewmodel.BaseItemViewModel

class PostImageItemViewModel(
    imageId: String,
    val postImageUrl: String
) : BaseItemViewModel() {
    override val id: Int = imageId.hashCode()
    override val layout: Int = R.layout.item_post_image
}
