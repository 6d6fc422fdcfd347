/*
 * Creates the search-articles view binding from the fragment's base container child.
 */
package com.belretec.messenger.chat

class FragmentArgsMapper : (BaseViewBindingFragment) -> SearchArticlesBinding {
    override fun invoke(fragment: BaseViewBindingFragment) = SearchArticlesBinding.bind(
        fragment.baseContainerChild
    )
}
