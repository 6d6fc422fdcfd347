@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package com.belretec.messenger.chat

import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.card.MaterialCardView
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Renders a pair of load states: first drives suggested articles, second drives current topics.
 * Idle leaves a section exactly as it is.
 */
class SuggestionsStateLambda(val fragment: OverviewFragment, completion: Continuation<Any?>?) :
    SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    var value: Any? = null

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val lambda = SuggestionsStateLambda(fragment, completion as Continuation<Any?>)
        lambda.value = value
        return lambda
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val pair = p1 as Pair<*, *>
        val continuation = p2 as Continuation<Any?>
        val lambda = SuggestionsStateLambda(fragment, continuation)
        lambda.value = pair
        return lambda.invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        result.getOrThrow()
        val pair = value as Pair<*, *>
        val first = pair.first as BaseNotice
        val binding = fragment.getBinding()
        if (first != Idle) {
            if (first == Loading) {
                val root: MaterialCardView = binding.includeSuggestedArticles.rootView
                // 8 is View.GONE and 0 is View.VISIBLE, so the card hides while the shimmer
                // placeholder shows.
                ViewChecks.setVisibilityChecked(root, "getRoot(...)", root, "<this>", 8)
                binding.shimmerContainerSuggestedArticles.visibility = 0
            } else if (first is Success2) {
                binding.shimmerContainerSuggestedArticles.visibility = 8
                // An empty article list only removes the shimmer, leaving the card in whatever
                // visibility it had.
                if (!first.data.isEmpty()) {
                    val root: MaterialCardView = binding.includeSuggestedArticles.rootView
                    ViewChecks.setVisibilityChecked(root, "getRoot(...)", root, "<this>", 0)
                    fragment.suggestedArticlesAdapter.submitList(
                        first.data.map { article ->
                            SearchArticleItem(article, false, NavigateToArticleDetailsReference(fragment.viewModel), 0, 10)
                        }
                    )
                }
            } else {
                if (first !is Error) {
                    // A state other than Idle, Loading, Success2 or Error fails loudly instead of
                    // being ignored.
                    throw NoWhenBranchMatchedException()
                }
                binding.shimmerContainerSuggestedArticles.visibility = 8
            }
        }
        val second = pair.second as BaseNotice
        val binding2 = fragment.getBinding()
        if (second != Idle) {
            if (second == Loading) {
                val root: MaterialCardView = binding2.includeCurrentTopics.rootView
                ViewChecks.setVisibilityChecked(root, "getRoot(...)", root, "<this>", 8)
                binding2.shimmerContainerCurrentTopics.visibility = 0
            } else if (second is Success2) {
                binding2.shimmerContainerCurrentTopics.visibility = 8
                // Unlike articles, topics show the card even when the data is empty.
                val root: MaterialCardView = binding2.includeCurrentTopics.rootView
                ViewChecks.setVisibilityChecked(root, "getRoot(...)", root, "<this>", 0)
                fragment.popularTopicsAdapter.submitList(fragment.buildNodes(second.data, 1))
            } else {
                if (second !is Error) {
                    throw NoWhenBranchMatchedException()
                }
                binding2.shimmerContainerCurrentTopics.visibility = 8
            }
        }
        val binding3 = fragment.getBinding()
        // The error view is only shown when both requests failed.
        val allFailed = pair.first is Error && pair.second is Error
        val root: ConstraintLayout = binding3.includeErrorContent.rootView
        // This is evaluated on every update, so a later success hides the error view again.
        ViewVisibilityUtils.setVisible(root, allFailed)
        return Unit
    }
}
