package com.belretec.messenger.chat

/**
 * pair.first drives the suggested articles section and pair.second drives the current topics
 * section; each is updated independently.
 */
class ArticlesStateCollector(private val pair: Pair<ArticlesState, ArticlesState>,
    private val viewModel: OverviewFragment2VM
) {

    fun collect() {
        val articlesState = pair.first
        val binding = viewModel.getBinding()
        // Idle leaves the section's views exactly as they were.
        when(articlesState) {
            ArticlesState.Idle -> {
            }
            ArticlesState.Ready ->  {
                binding.includeSuggestedArticles.root.visible = false
                binding.shimmerContainerSuggestedArticles.visible = true
            }
            is ArticlesState.Failure -> {
                binding.shimmerContainerSuggestedArticles.visible = false

            }
            is ArticlesState.Data -> {
                binding.shimmerContainerSuggestedArticles.visible = false
                // An empty Data list hides the shimmer but keeps the section hidden as Ready left
                // it, and submits nothing.
                if (articlesState.articles.isNotEmpty()) {
                    binding.includeSuggestedArticles.root.visible = true

                    viewModel.overviewAdapter.submitList(articlesState.articles.map {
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
        val binding2 = viewModel.getBinding()
        when(articlesState2) {
            ArticlesState.Idle -> {
            }
            ArticlesState.Ready ->  {
                binding2.includeCurrentTopics.root.visible = false
                binding2.shimmerContainerCurrentTopics.visible = true
            }
            is ArticlesState.Failure -> {
                binding2.shimmerContainerCurrentTopics.visible = false
            }
            is ArticlesState.Data -> {
                binding2.shimmerContainerCurrentTopics.visible = false
                // Unlike suggested articles, current topics are shown even when the list is empty.
                binding2.includeCurrentTopics.root.visible = true
                viewModel.popularTopicsAdapter.submitList(viewModel.buildItems(articlesState2.articles,1))
            }
        }
        val binding3 = viewModel.getBinding()
        // The error content is shown only when both sections failed
        binding3.includeErrorContent.root.visible =
            pair.first is ArticlesState.Failure && pair.second is ArticlesState.Failure
    }
}
