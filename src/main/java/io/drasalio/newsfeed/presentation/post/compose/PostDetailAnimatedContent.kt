/*
 * Renders the post detail's actions bar inside an animated visibility scope. The outer lambda
 * passes the like and comment fields of PostDetailState and three click callbacks to
 * PostActionsBar. It also hands PostActionsBar a remembered inner lambda as trailing content. That
 * inner lambda reads the same state and adds an action button and a poll action button, each only
 * when the state holds one. Both classes just keep their constructor arguments and read them on
 * each invoke, so every run renders the state captured at construction.
 */
package io.drasalio.newsfeed.presentation.post.compose

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.internal.rememberComposableLambda
import io.drasalio.newsfeed.presentation.post.PostDetailState
import io.drasalio.newsfeed.presentation.post.PostPoll
import io.drasalio.newsfeed.presentation.post.compose.components.PostActionButton
import io.drasalio.newsfeed.presentation.post.compose.components.PostActionsBar
import io.drasalio.newsfeed.presentation.post.compose.components.PostPollActionButton

/**
 * Content for the visible state of an animated visibility block; the scope parameter is received
 * but never read.
 */
internal class PostDetailAnimatedContent : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {
  internal val `$state`: PostDetailState

  internal val `$onAllLikesClick`: () -> Unit

  internal val `$onLikeClick`: () -> Unit

  internal val `$onCommentsClick`: () -> Unit

  internal val `$onActionButtonClick`: () -> Unit

  internal val `$onPollSaveClick`: () -> Unit

  internal val `$onVotesClick`: () -> Unit

  constructor(
    state: PostDetailState,
    onAllLikesClick: () -> Unit,
    onLikeClick: () -> Unit,
    onCommentsClick: () -> Unit,
    onActionButtonClick: () -> Unit,
    onPollSaveClick: () -> Unit,
    onVotesClick: () -> Unit,
  ) : super() {
    `$state` = state
    `$onAllLikesClick` = onAllLikesClick
    `$onLikeClick` = onLikeClick
    `$onCommentsClick` = onCommentsClick
    `$onActionButtonClick` = onActionButtonClick
    `$onPollSaveClick` = onPollSaveClick
    `$onVotesClick` = onVotesClick
  }

  override fun invoke(
    `$this$AnimatedVisibility`: AnimatedVisibilityScope,
    `$composer`: Composer,
    `$changed`: Int,
  ) {
    // Opens a trace section only while tracing is active; the matching traceEventEnd below closes
    // it after the bar is emitted.
    if (isTraceInProgress()) traceEventStart(2032593657, `$changed`, -1, "io.drasalio.newsfeed.presentation.post.compose.PostDetailScreen.<anonymous>.<anonymous>.<anonymous> (PostDetailScreen.kt:81)")
    // The trailing content is remembered with key 1598753204, the same key its own trace event
    // uses, so recompositions can reuse one lambda instance instead of building a new one each
    // time.
    PostActionsBar(
        isLiked = `$state`.isLiked,
        likesCount = `$state`.likeCount,
        commentsCount = `$state`.commentCount,
        canLike = `$state`.canLike,
        likesEnabled = `$state`.likesEnabled,
        commentsEnabled = `$state`.commentsEnabled,
        likes = `$state`.likes,
        onAllLikesClick = `$onAllLikesClick`,
        onLikeClick = `$onLikeClick`,
        onCommentsClick = `$onCommentsClick`,
        content = rememberComposableLambda(
            1598753204,
            true,
            PostDetailActionButtonsContent(`$state`, `$onActionButtonClick`, `$onPollSaveClick`, `$onVotesClick`),
            `$composer`,
            54
        ),
        modifier = null,
        `$composer` = `$composer`,
        `$changed` = 0,
        `$changed1` = 48,
        `$default` = 1024
    )
    if (isTraceInProgress()) traceEventEnd()
  }
}

/**
 * Trailing content of the actions bar: the post's action button and, for polls, the poll action button.
 */
internal class PostDetailActionButtonsContent : Function2<Composer, Int, Unit> {
  internal val `$state`: PostDetailState

  internal val `$onActionButtonClick`: () -> Unit

  internal val `$onPollSaveClick`: () -> Unit

  internal val `$onVotesClick`: () -> Unit

  constructor(
    state: PostDetailState,
    onActionButtonClick: () -> Unit,
    onPollSaveClick: () -> Unit,
    onVotesClick: () -> Unit,
  ) : super() {
    `$state` = state
    `$onActionButtonClick` = onActionButtonClick
    `$onPollSaveClick` = onPollSaveClick
    `$onVotesClick` = onVotesClick
  }

  override fun invoke(`$composer`: Composer, `$changed`: Int) {
    // Keeps the previous output when the low two bits of $changed equal 2 and the composer allows
    // skipping; any other value renders the buttons again.
    if ((`$changed` and 0x3) == 0x2 && `$composer`.skipping) {
      `$composer`.skipToGroupEnd()
    } else {
      if (isTraceInProgress()) traceEventStart(1598753204, `$changed`, -1, "io.drasalio.newsfeed.presentation.post.compose.PostDetailScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (PostDetailScreen.kt:93)")
      // The replace group wraps the conditional action button, so the button's appearing or
      // disappearing stays inside this group.
      `$composer`.startReplaceGroup(1273375027)
      // With a null actionButton no button is emitted, but the group above is still opened and
      // closed.
      if (`$state`.actionButton !== null) {
        PostActionButton(actionButton = `$state`.actionButton, onClick = `$onActionButtonClick`, modifier = null, unclickable = false, `$composer` = `$composer`, `$changed` = 0, `$default` = 12)
      }
      `$composer`.endReplaceGroup()
      // Copying postPoll into a local lets the null check smart-cast it to a non-null PostPoll for
      // the call below.
      val postPoll: PostPoll? = `$state`.postPoll
      if (postPoll !== null) {
        PostPollActionButton(pollDetails = postPoll, `$onPollSaveClick`, `$onVotesClick`, modifier = null, `$composer` = `$composer`, `$changed` = 0, `$default` = 8)
      }
      if (isTraceInProgress()) traceEventEnd()
    }
  }
}
