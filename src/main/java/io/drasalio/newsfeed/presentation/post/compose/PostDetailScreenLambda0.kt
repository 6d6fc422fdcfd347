/*
 * Wraps one call to postDetailScreenContent so it can be run again later with the same inputs. The
 * constructor stores the state, every callback, the modifier and four default masks. invoke
 * forwards all of them together with the composer and change flags it receives. Nothing is
 * computed or filtered on the way, so the screen content sees exactly the arguments captured at
 * construction plus the caller's current composer.
 */
package io.drasalio.newsfeed.presentation.post.compose

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import io.drasalio.newsfeed.presentation.post.PostDetailState

/**
 * Re-invokes the post detail screen content with the captured arguments.
 */
class PostDetailScreenLambda0 : Function2<Composer?, Int, Unit> {
  /**
   * Fixed for the life of this instance; each invoke redraws with this same state, so newer state
   * needs a new instance.
   */
  val `$state`: PostDetailState

  val `$onBackClick`: () -> Unit

  val `$onAllLikesClick`: () -> Unit

  val `$onCommentsClick`: () -> Unit

  val `$onCommentClick`: () -> Unit

  val `$onCommentDoubleClick`: () -> Unit

  val `$onReplyClick`: () -> Unit

  val `$onAllRepliesClick`: () -> Unit

  val `$onCommentLikesClick`: (String) -> Unit

  val `$onCommentLikeClick`: (String) -> Unit

  val `$onCommentDoubleTap`: (String) -> Unit

  val `$onLikeClick`: () -> Unit

  val `$onInReplyToClick`: () -> Unit

  val `$onMentionClick`: () -> Unit

  val `$onMessageLinkPress`: () -> Unit

  val `$onMessageLinkLongPress`: () -> Unit

  val `$onCopyClick`: () -> Unit

  val `$onNavigateToConfig`: () -> Unit

  /**
   * Like the other (String) -> Unit callbacks here, it is stored and handed on untouched; this
   * class never calls it.
   */
  val `$onLoadMoreComments`: (String) -> Unit

  val `$onActionButtonClick`: () -> Unit

  /**
   * Passed through as given; this class adds no modifiers of its own.
   */
  val `$modifier`: Modifier

  /**
   * The four mask values are stored unchanged and passed back under matching names. As a result,
   * postDetailScreenContent treats the same parameters as defaulted as it did in the call that
   * built this object.
   */
  val `$$default`: Int

  val `$$default1`: Int

  val `$$default2`: Int

  val `$$default3`: Int

  constructor(
    state: PostDetailState,
    onBackClick: () -> Unit,
    onAllLikesClick: () -> Unit,
    onCommentsClick: () -> Unit,
    onCommentClick: () -> Unit,
    onCommentDoubleClick: () -> Unit,
    onReplyClick: () -> Unit,
    onAllRepliesClick: () -> Unit,
    onCommentLikesClick: (String) -> Unit,
    onCommentLikeClick: (String) -> Unit,
    onCommentDoubleTap: (String) -> Unit,
    onLikeClick: () -> Unit,
    onInReplyToClick: () -> Unit,
    onMentionClick: () -> Unit,
    onMessageLinkPress: () -> Unit,
    onMessageLinkLongPress: () -> Unit,
    onCopyClick: () -> Unit,
    onNavigateToConfig: () -> Unit,
    onLoadMoreComments: (String) -> Unit,
    onActionButtonClick: () -> Unit,
    modifier: Modifier,
    `$default`: Int,
    `$default1`: Int,
    `$default2`: Int,
    `$default3`: Int,
  ) {
    `$state` = state
    `$onBackClick` = onBackClick
    `$onAllLikesClick` = onAllLikesClick
    `$onCommentsClick` = onCommentsClick
    `$onCommentClick` = onCommentClick
    `$onCommentDoubleClick` = onCommentDoubleClick
    `$onReplyClick` = onReplyClick
    `$onAllRepliesClick` = onAllRepliesClick
    `$onCommentLikesClick` = onCommentLikesClick
    `$onCommentLikeClick` = onCommentLikeClick
    `$onCommentDoubleTap` = onCommentDoubleTap
    `$onLikeClick` = onLikeClick
    `$onInReplyToClick` = onInReplyToClick
    `$onMentionClick` = onMentionClick
    `$onMessageLinkPress` = onMessageLinkPress
    `$onMessageLinkLongPress` = onMessageLinkLongPress
    `$onCopyClick` = onCopyClick
    `$onNavigateToConfig` = onNavigateToConfig
    `$onLoadMoreComments` = onLoadMoreComments
    `$onActionButtonClick` = onActionButtonClick
    `$modifier` = modifier
    `$$default` = `$default`
    `$$default1` = `$default1`
    `$$default2` = `$default2`
    `$$default3` = `$default3`
  }

  /**
   * The composer is nullable in this signature and is forwarded as is. changed goes through as the
   * callee's $changed, so the callee decides how much of the screen is skipped, not this method.
   */
  public override fun invoke(composer: Composer?, changed: Int) {
    postDetailScreenContent(
        state = `$state`,
        onBackClick = `$onBackClick`,
        onAllLikesClick = `$onAllLikesClick`,
        onCommentsClick = `$onCommentsClick`,
        onCommentClick = `$onCommentClick`,
        onCommentDoubleClick = `$onCommentDoubleClick`,
        onReplyClick = `$onReplyClick`,
        onAllRepliesClick = `$onAllRepliesClick`,
        onCommentLikesClick = `$onCommentLikesClick`,
        onCommentLikeClick = `$onCommentLikeClick`,
        onCommentDoubleTap = `$onCommentDoubleTap`,
        onLikeClick = `$onLikeClick`,
        onInReplyToClick = `$onInReplyToClick`,
        onMentionClick = `$onMentionClick`,
        onMessageLinkPress = `$onMessageLinkPress`,
        onMessageLinkLongPress = `$onMessageLinkLongPress`,
        onCopyClick = `$onCopyClick`,
        onNavigateToConfig = `$onNavigateToConfig`,
        onLoadMoreComments = `$onLoadMoreComments`,
        onActionButtonClick = `$onActionButtonClick`,
        modifier = `$modifier`,
        `$default` = `$$default`,
        `$default1` = `$$default1`,
        `$default2` = `$$default2`,
        `$default3` = `$$default3`,
        composer = composer,
        `$changed` = changed
    )
  }
}
