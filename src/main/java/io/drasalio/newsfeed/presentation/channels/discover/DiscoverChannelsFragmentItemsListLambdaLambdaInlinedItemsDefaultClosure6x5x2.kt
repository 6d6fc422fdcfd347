/*
 * Renders one row of a lazy channel list. Given an item scope and index, it reads the channel from
 * the paging items and shows ChannelItem, or ChannelItemPlaceholder while that slot is null. The
 * click and follow lambdas are cached in composer slots and rebuilt only when their callback or
 * the channel changes. This lets ChannelItem receive the same callback instances across
 * recompositions.
 */
package io.drasalio.newsfeed.presentation.channels.discover

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.paging.compose.LazyPagingItems
import io.drasalio.newsfeed.data.model.Channel

class DiscoverChannelsFragmentItemsListLambdaLambdaInlinedItemsDefaultClosure6x5x2(
    private val items: LazyPagingItems<Channel>,
    private val onChannelClick: (String) -> Unit,
    private val onChannelFollow: (Channel) -> Unit,
    private val fillWidth: Modifier,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
  public override fun invoke(
    itemScope: LazyItemScope,
    index: Int,
    composer: Composer,
    changed: Int,
  ) {
    var dirty = changed
    // If the caller left the scope bits (1–2) unset, the composer is asked: 0b0100 marks the scope
    // as changed, 0b0010 as unchanged.
    if (changed and 0b0110 == 0) {
      dirty = dirty or if (composer.changed(itemScope)) 0b0100 else 0b0010
    }
    // Index works the same way in bits 4–5. For example, a new index sets 0b00100000.
    if (changed and 0b00110000 == 0) {
      dirty = dirty or if (composer.changed(index)) 0b00100000 else 0b00010000
    }
    // Skipping needs bit 0 clear and bits 1, 4 and 7 set. For example, dirty 0b10010010 skips, but
    // 0b00010010 runs because bit 7 comes only from the caller.
    if (dirty and 0b010010011 == 0b010010010 && composer.skipping) {
      composer.skipToGroupEnd()
      return
    }
    var sourceInformationMarkerStart:Int = 552981777
    if (isTraceInProgress()) {
      traceEventStart(sourceInformationMarkerStart, dirty, -1,
          "io.drasalio.core.presentation.paging.items.<anonymous> (PagingExt.kt:27)")
    }
    // LazyPagingItems returns null for a slot whose data is not loaded yet, which sends the row to
    // the placeholder branch.
    val item:Channel? = items[(index)]
    // Separate group keys for the loaded and placeholder branches keep their slot contents apart
    // when a row switches between the two states.
    composer.startReplaceGroup(-914514640)
    if (item != null) {
      composer.startReplaceGroup(-914498211)
      composer.startReplaceGroup(-722233639)
      // The click lambda is rebuilt if onChannelClick or the channel instance changed. Otherwise
      // the one stored in this slot is reused.
      val clickChanged:Boolean = composer.changed(onChannelClick) or composer.changedInstance(item)
      var rememberedClick:Any? = composer.rememberedValue()
      // Composer.Empty means the slot was never written, so the first composition always stores a
      // lambda.
      if (clickChanged || rememberedClick === Composer.Companion.Empty) {
        rememberedClick = { onChannelClick(item.id) }
        composer.updateRememberedValue(rememberedClick)
      }
      val onClick:Function0<Unit> = rememberedClick as Function0<Unit>
      composer.endReplaceGroup()
      composer.startReplaceGroup(-722231625)
      val followChanged:Boolean = composer.changed(onChannelFollow) or composer.changedInstance(item)
      var rememberedFollow:Any? = composer.rememberedValue()
      if (followChanged || rememberedFollow === Composer.Companion.Empty) {
        // This lambda captures the whole channel rather than just its id, so a new item instance
        // must replace it.
        rememberedFollow = { onChannelFollow(item) }
        composer.updateRememberedValue(rememberedFollow)
      }
      val onFollow:Function0<Unit> = rememberedFollow as Function0<Unit>
      composer.endReplaceGroup()
      ChannelItem(channel = item, onClick = onClick, onFollow = onFollow, modifier =
          fillWidth, composer, 3072, 0)
      composer.endReplaceGroup()
    } else {
      composer.startReplaceGroup(-914233068)
      // The placeholder gets the same fillWidth modifier as a loaded row.
      ChannelItemPlaceholder(modifier = fillWidth, composer, 6, 0)
      composer.endReplaceGroup()
    }
    composer.endReplaceGroup()
    if (isTraceInProgress()) {
      traceEventEnd()
    }
  }
}
