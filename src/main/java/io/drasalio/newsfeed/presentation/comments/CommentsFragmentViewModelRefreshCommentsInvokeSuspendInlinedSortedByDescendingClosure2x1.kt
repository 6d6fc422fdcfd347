/*
 * Comparator that sorts comment items by date with the newest first, by handing the two dates to
 * compareValues in swapped order.
 */
package io.drasalio.newsfeed.presentation.comments

import io.drasalio.core.presentation.comments.CommentViewItem

/**
 * Orders [CommentViewItem]s by date, newest first.
 */
class CommentsFragmentViewModelRefreshCommentsInvokeSuspendInlinedSortedByDescendingClosure2x1 :
    Comparator<CommentViewItem> {
    override fun compare(o1: CommentViewItem, o2: CommentViewItem): Int {
        // Example: o1 at 10:00 and o2 at 11:00 give a positive result, so o2 sorts first.
        return compareValues(o2.date, o1.date)
    }
}
