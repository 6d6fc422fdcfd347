/*
 * Gives this screen navigation actions that all delegate to the shared newsfeed graph directions,
 * so the screen can use those global actions under its own class name.
 */
package io.drasalio.newsfeed.presentation.createPost.unsplash

import androidx.navigation.NavDirections
import io.drasalio.android.newsfeed.NavNewsfeedDirections
import io.drasalio.newsfeed.domain.model.PostType

/**
 * The private constructor leaves the companion functions as the only entry point.
 */
public class UnsplashFragmentDirections private constructor() {
  public companion object {
    public fun actionPushPost(): NavDirections = NavNewsfeedDirections.actionPushPost()

    public fun actionPushPostComment(): NavDirections = NavNewsfeedDirections.actionPushPostComment()

    /**
     * Both arguments are passed through unchanged, and postId may be null.
     */
    public fun actionCreatePost(preselectedType: PostType, postId: String?): NavDirections =
        NavNewsfeedDirections.actionCreatePost(preselectedType, postId)

    public fun toNotificationsPermissionDialog(): NavDirections =
        NavNewsfeedDirections.toNotificationsPermissionDialog()

    public fun toPhoneNumber(): NavDirections = NavNewsfeedDirections.toPhoneNumber()
  }
}
