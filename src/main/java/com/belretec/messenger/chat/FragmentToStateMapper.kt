/*
 * Creates an ArticlesOverviewBinding over the given fragment's baseContainerChild view.
 */
package com.belretec.messenger.chat

internal final class FragmentToStateMapper : Function1<BaseFragment2, ArticlesOverviewBinding> {
    override fun invoke(fragment: BaseFragment2): ArticlesOverviewBinding {
        return ArticlesOverviewBinding.bind(fragment.baseContainerChild)
    }
}
