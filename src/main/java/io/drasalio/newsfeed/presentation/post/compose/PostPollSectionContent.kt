/*
 * Draws the poll section of the post detail screen as a Column whose content depends on one
 * Boolean. invoke uses its change flags to decide whether to skip, then builds the column node
 * inline. It picks one of three branches: a hidden-results notice, the results of an ended poll,
 * or the answer options with the empty-selection flag. Each branch lives in its own replace group,
 * so switching branches swaps the group contents.
 */
package io.drasalio.newsfeed.presentation.post.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformationMarkerEnd
import androidx.compose.runtime.sourceInformationMarkerStart
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.materializeModifier
import io.drasalio.newsfeed.presentation.post.PollAnswer
import io.drasalio.newsfeed.presentation.post.PostDetailState
import io.drasalio.newsfeed.presentation.post.compose.components.PostPollOptions
import io.drasalio.newsfeed.presentation.post.compose.components.PostPollResults
import io.drasalio.newsfeed.presentation.post.compose.components.PostPollResultsHidden
import io.drasalio.shared.common.presentation.style.SpacePadding

internal class PostPollSectionContent : Function3<Boolean, Composer, Int, Unit> {
  internal val `$state`: PostDetailState

  internal val `$onPollAnswerClick`: (PollAnswer) -> Unit

  internal val `$onPollAnswerTextChange`: (String) -> Unit

  constructor(
    state: PostDetailState,
    onPollAnswerClick: (PollAnswer) -> Unit,
    onPollAnswerTextChange: (String) -> Unit,
  ) : super() {
    `$state` = state
    `$onPollAnswerClick` = onPollAnswerClick
    `$onPollAnswerTextChange` = onPollAnswerTextChange
  }

  override fun invoke(areResultsHidden: Boolean, `$composer`: Composer, `$changed`: Int) {
    var `$dirty` = `$changed`
    // When the caller has not reported the argument's status, the composer is asked. 0x4 is added
    // if areResultsHidden differs from the remembered value, and 0x2 if it does not.
    if ((`$changed` and 0x6 == 0)) {
      `$dirty` = `$dirty` or if (`$composer`.changed(areResultsHidden)) 0x4 else 0x2
    }
    // The body is skipped only when $dirty masked with 0x13 is exactly 0x12 and the composer is
    // skipping. For example, $dirty 0x12 skips, while 0x14 masks to 0x10 and runs.
    if ((`$dirty` and 0x13 != 0x12 || !`$composer`.skipping)) {
      if (isTraceInProgress()) traceEventStart(-1717672293, `$dirty`, -1, "io.drasalio.newsfeed.presentation.post.compose.PostDetailScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (PostDetailScreen.kt:215)")
      // Column layout, emitted inline
      sourceInformationMarkerStart(`$composer`, -483455358, "CC(Column)P(2,3,1)87@4442L61,88@4508L133:Column.kt#2w3rfo")
      val modifier: Modifier = Modifier
      val policy: MeasurePolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, `$composer`, 0)
      sourceInformationMarkerStart(`$composer`, -1323940314, "CC(Layout)P(!1,2)79@3206L23,82@3357L359:Layout.kt#80mrfh")
      val currentCompositeKeyHash: Int = `$composer`.compositeKeyHash
      val currentCompositionLocalMap: CompositionLocalMap = `$composer`.currentCompositionLocalMap
      val materializedModifier: Modifier = `$composer`.materializeModifier(modifier)
      val constructor: () -> ComposeUiNode = ComposeUiNode.Constructor
      sourceInformationMarkerStart(`$composer`, -692256719, "CC(ReusableComposeNode)P(1,2)355@14017L9:Composables.kt#9igjgp")
      if (`$composer`.applier !is Applier<*>) {
        invalidApplier()
      }
      `$composer`.startReusableNode()
      // A node is created only while inserting; on recomposition the existing node is reused and
      // only its properties are updated below.
      if (`$composer`.inserting) {
        `$composer`.createNode(constructor)
      } else {
        `$composer`.useNode()
      }
      val updater = Updater<ComposeUiNode>(`$composer`)
      updater.set(policy, ComposeUiNode.SetMeasurePolicy)
      updater.set(currentCompositionLocalMap, ComposeUiNode.SetResolvedCompositionLocals)
      val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
      // The composite key hash is stored and applied only when inserting or when it differs from
      // the remembered value, so an unchanged hash costs one comparison.
      if (`$composer`.inserting || `$composer`.rememberedValue() != currentCompositeKeyHash) {
        `$composer`.updateRememberedValue(currentCompositeKeyHash)
        `$composer`.apply(currentCompositeKeyHash, setCompositeKeyHash)
      }
      updater.set(materializedModifier, ComposeUiNode.SetModifier)
      sourceInformationMarkerStart(`$composer`, -384672921, "C89@4556L9:Column.kt#2w3rfo")
      // Hidden results get a medium spacer and a full-width notice; the state's poll is not read
      // on this path.
      if (areResultsHidden) {
        `$composer`.startReplaceGroup(-1348134201)
        Spacer(modifier = Modifier.height(height = SpacePadding.medium), `$composer` = `$composer`, `$changed` = 0)
        PostPollResultsHidden(modifier = Modifier.fillMaxWidth(), `$composer` = `$composer`, `$changed` = 0x6, `$default` = 0)
        `$composer`.endReplaceGroup()
      } else {
        `$composer`.startReplaceGroup(-1347894726)
        // Results are shown here, so postPoll must be non-null; !! throws NullPointerException if
        // the state has no poll.
        if (`$state`.postPoll!!.isEnded) {
          `$composer`.startReplaceGroup(-1347852876)
          Spacer(modifier = Modifier.height(height = SpacePadding.medium), `$composer` = `$composer`, `$changed` = 0)
          PostPollResults(pollStats = `$state`.postPoll, modifier = Modifier.padding(horizontal = SpacePadding.medium), `$composer` = `$composer`, `$changed` = 0, `$default` = 0)
          `$composer`.endReplaceGroup()
        } else {
          `$composer`.startReplaceGroup(-1347456479)
          // Open polls use a small spacer instead of a medium one. They pass
          // postPollAnswersEmptyError so the options can flag an empty selection.
          Spacer(modifier = Modifier.height(height = SpacePadding.small), `$composer` = `$composer`, `$changed` = 0)
          PostPollOptions(pollDetails = `$state`.postPoll, isInvalidSelection = `$state`.postPollAnswersEmptyError, onVoteClick = `$onPollAnswerClick`, onPollAnswerTextChange = `$onPollAnswerTextChange`, modifier = null, `$composer` = `$composer`, `$changed` = 0, `$default` = 16)
          `$composer`.endReplaceGroup()
        }
        `$composer`.endReplaceGroup()
      }
      // Markers close in reverse order of opening: first the column content marker, then the node
      // ends, then the node, layout and column markers.
      sourceInformationMarkerEnd(`$composer`)
      `$composer`.endNode()
      sourceInformationMarkerEnd(`$composer`)
      sourceInformationMarkerEnd(`$composer`)
      sourceInformationMarkerEnd(`$composer`)
      if (isTraceInProgress()) traceEventEnd()
    } else {
      `$composer`.skipToGroupEnd()
    }
  }
}
