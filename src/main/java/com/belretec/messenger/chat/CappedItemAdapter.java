/*
 * Item adapter that reports at most three items, whatever the underlying count is.
 */
package com.belretec.messenger.chat;

import kotlin.ranges.RangesKt;

public final class CappedItemAdapter extends ChatItemAdapter {
  public final int maxItemCount = 3;

  @Override
  public final int getItemCount() {
    // Takes the smaller of the cap and the parent's count. For example, 5 items report 3 and 2
    // items report 2.
    return RangesKt.coerceAtMost(maxItemCount, super.getItemCount());
  }
}
