/*
 * Reacts to a pair of loading states by switching the suggested-articles and current-topics
 * sections of the fragment's binding between a shimmer placeholder, a filled card and a hidden
 * card. Each call, through invoke or create, builds a fresh instance that holds the pair in value.
 * invokeSuspend then reads the first state for articles and the second for topics, and shows the
 * shared error content at the end. It finishes without suspending and returns Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package com.belretec.messenger.chat

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.card.MaterialCardView
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

class SuggestionsStateLambda(val fragment: OverviewFragment, completion: Continuation<Any?>?) :
    SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    var value: Any? = null

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val lambda = SuggestionsStateLambda(fragment, completion as Continuation<Any?>)
        lambda.value = value
        return lambda
    }

    /**
     * Casts the arguments to a pair and a continuation, stores the pair on a new instance rather
     * than on this one, and runs that instance's body at once. A first argument that is not a Pair
     * fails with ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val pair = p1 as Pair<*, *>
        val continuation = p2 as Continuation<Any?>
        val lambda = SuggestionsStateLambda(fragment, continuation)
        lambda.value = pair
        return lambda.invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // Rethrows any failure passed in before any view is touched.
        result.getOrThrow()
        val pair = value as Pair<*, *>
        val first = pair.first as BaseNotice
        val binding = fragment.binding
        // A ForegroundNotice leaves the articles section exactly as it was, so the visibility set
        // by an earlier state stays in place.
        if (first != ForegroundNotice.INSTANCE) {
            if (first == BackgroundNotice.INSTANCE) {
                val root: MaterialCardView = binding.includeSuggestedArticles.root
                // The card hides while the shimmer placeholder shows.
                root.visibility = View.GONE
                binding.shimmerContainerSuggestedArticles.visibility = View.VISIBLE
            } else if (first is SuccessState2<*>) {
                binding.shimmerContainerSuggestedArticles.visibility = View.GONE
                // An empty success list hides the shimmer but leaves the card as it was, so after
                // a BackgroundNotice the card stays gone.
                if (!(first.data as List<*>).isEmpty()) {
                    val root: MaterialCardView = binding.includeSuggestedArticles.root
                    root.visibility = View.VISIBLE
                    fragment.suggestedArticlesAdapter.submitList(
                        (first.data as List<ArticleSummary>).map { article ->
                            SearchArticleItem(article, false, NavigateToArticleDetailsReference(fragment.viewModel))
                        }
                    )
                }
            } else {
                // Any state other than the four handled ones throws.
                if (first !is ErrorState2) {
                    throw NoWhenBranchMatchedException()
                }
                binding.shimmerContainerSuggestedArticles.visibility = View.GONE
            }
        }
        val second = pair.second as BaseNotice
        val binding2 = fragment.binding
        if (second != ForegroundNotice.INSTANCE) {
            if (second == BackgroundNotice.INSTANCE) {
                val root: MaterialCardView = binding2.includeCurrentTopics.root
                root.visibility = View.GONE
                binding2.shimmerContainerCurrentTopics.visibility = View.VISIBLE
            } else if (second is SuccessState2<*>) {
                binding2.shimmerContainerCurrentTopics.visibility = View.GONE
                val root: MaterialCardView = binding2.includeCurrentTopics.root
                root.visibility = View.VISIBLE
                // Unlike the articles branch, the topics card is shown even when the list is
                // empty.
                fragment.popularTopicsAdapter.submitList(fragment.buildNodes(second.data as List<KbCategoryEntity>, 1))
            } else {
                if (second !is ErrorState2) {
                    throw NoWhenBranchMatchedException()
                }
                binding2.shimmerContainerCurrentTopics.visibility = View.GONE
            }
        }
        val binding3 = fragment.binding
        // The error view is only shown when both requests failed.
        val allFailed = pair.first is ErrorState2 && pair.second is ErrorState2
        val root: ConstraintLayout = binding3.includeErrorContent.root
        ViewVisibilityUtils.setVisible(root, allFailed)
        return Unit
    }
}
