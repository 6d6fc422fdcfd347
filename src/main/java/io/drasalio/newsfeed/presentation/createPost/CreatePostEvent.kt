package io.drasalio.newsfeed.presentation.createPost

sealed interface CreatePostEvent {

  /**
   * Emitted when the post has been published
   */
  class OnPostPublished(val filePaths: Array<String>, val postId: String) : CreatePostEvent

  data object OnSearchImageOnline : CreatePostEvent

  data object OnPostEdited : CreatePostEvent
}
