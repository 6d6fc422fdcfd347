/*
 * Click handler that reports a post removal to the screen as an intent.
 */
package io.drasalio.newsfeed.presentation.newsfeedList

internal class NewsfeedListScreenNewsfeedListScreenClosure2x2x1x4x1x1x5x1x1(
    private val onIntent: (NewsfeedListIntent) -> Unit
) : () -> Unit {

    override fun invoke() {
        onIntent(NewsfeedListIntent.OnPostRemoved)
    }
}
