/*
 * Maps a pair of load states onto two sections of viewModel.binding: pair.first drives the
 * suggested articles section and pair.second drives the current topics section. Each state goes
 * through a when. Idle changes nothing, and Ready hides the section and shows its shimmer.
 * ErrorState hides the shimmer. ContentState hides the shimmer, shows the section and fills the
 * matching adapter. After both sections are handled, the shared error view is updated from both
 * states together.
 */
package com.belretec.messenger.chat

class ArticlesStateCollector(private val pair: Pair<Any, Any>,
    private val viewModel: OverviewFragment2
) {

    fun collect() {
        val articlesState = pair.first
        val binding = viewModel.binding
        when(articlesState) {
            Idle.instance -> {
            }
            Ready.INSTANCE ->  {
                binding.includeSuggestedArticles.root.setVisible(false)
                binding.shimmerContainerSuggestedArticles.setVisible(true)
            }
            is ErrorState -> {
                binding.shimmerContainerSuggestedArticles.setVisible(false)

            }
            is ContentState<*> -> {
                binding.shimmerContainerSuggestedArticles.setVisible(false)
                // An empty suggested list leaves the section's visibility as it was, although its
                // shimmer has already been turned off above.
                if ((articlesState.items as List<*>).isNotEmpty()) {
                    binding.includeSuggestedArticles.root.setVisible(true)

                    viewModel.overviewAdapter.submitList((articlesState.items as List<KnowledgeBaseArticle2>).map {
                        ArticleSearchItem(
                            it,
                            false,
                            NavigateToArticleReference(viewModel.viewModel)
                        )
                    })

                }
            }
        }
        val articlesState2 = pair.second
        val binding2 = viewModel.binding
        when(articlesState2) {
            Idle.instance -> {
            }
            Ready.INSTANCE ->  {
                binding2.includeCurrentTopics.root.setVisible(false)
                binding2.shimmerContainerCurrentTopics.setVisible(true)
            }
            is ErrorState -> {
                binding2.shimmerContainerCurrentTopics.setVisible(false)
            }
            is ContentState<*> -> {
                binding2.shimmerContainerCurrentTopics.setVisible(false)
                binding2.includeCurrentTopics.root.setVisible(true)
                // Unlike the suggested articles, the topics section is shown even when the list is
                // empty. buildItems turns the categories into adapter items.
                viewModel.popularTopicsAdapter.submitList(viewModel.buildItems(articlesState2.items as List<KnowledgeBaseCategoryWithArticles>, 1))
            }
        }
        val binding3 = viewModel.binding
        // The error content is shown only when both sections failed
        binding3.includeErrorContent.root.setVisible(
            pair.first is ErrorState && pair.second is ErrorState)
    }
}
