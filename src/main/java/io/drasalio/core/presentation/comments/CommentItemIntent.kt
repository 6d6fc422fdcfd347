/*
 * Defines the closed set of events a comment item accepts; only picture clicks carry data, the
 * image url.
 */
package io.drasalio.core.presentation.comments

import io.drasalio.core.presentation.base.viewmodel.VMIntent

sealed interface CommentItemIntent : VMIntent{

  data object OnAppeared : CommentItemIntent

  data object OnAuthorClick : CommentItemIntent

  data object OnOptionsClick : CommentItemIntent

  data class OnPictureClick(val url: String) : CommentItemIntent

}
