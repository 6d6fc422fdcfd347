/*
 * Wraps one photo for a list row. It takes the small image URL and the author name, and uses empty
 * strings when they are missing. The clicks pass the regular image URL or the author's page link
 * to the parent's listeners, but only when that value is present.
 */
package io.drasalio.newsfeed.presentation.createPost.unsplash

import io.drasalio.android.newsfeed.R
import io.drasalio.core.extensions.EMPTY
import io.drasalio.core.presentation.base.viewmodel.BaseItemViewModel
import io.drasalio.newsfeed.data.model.UnsplashPhoto

class UnsplashItemViewModel(
  val item: UnsplashPhoto,
  val imageClickListener: (String) -> Unit,
  val authorClickListener: (String) -> Unit
) : BaseItemViewModel() {
  override val layout = R.layout.item_unsplash_image
  /**
   * The id comes from the hash of the photo id, so two different photos could still share a row
   * id.
   */
  override val id = item.id.hashCode()
  val imagePlaceHolder = io.drasalio.android.core.R.drawable.placeholder_photo
  val imageUrl = item.urls?.small ?: String.EMPTY
  val authorName = item.user?.name ?: String.EMPTY
  val onImageClick: () -> Unit = { item.urls?.regular?.also(imageClickListener) }
  val onAuthorClick: () -> Unit = { item.user?.links?.html?.also(authorClickListener) }
}
