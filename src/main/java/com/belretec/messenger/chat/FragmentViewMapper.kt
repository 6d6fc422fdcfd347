/*
 * Builds an ArticlesOverviewBinding by binding the fragment's baseContainerChild; it can be passed
 * as a function value.
 */
package com.belretec.messenger.chat

class FragmentViewMapper : (BaseViewBindingFragment) -> ArticlesOverviewBinding {

    override fun invoke(fragment: BaseViewBindingFragment): ArticlesOverviewBinding {
        return ArticlesOverviewBinding.bind(fragment.baseContainerChild)
    }
}
