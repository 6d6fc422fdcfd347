package com.belretec.messenger.chat

class FragmentArgsMapper : (BaseViewBindingFragment) -> SearchScreenBinding {
    /**
     * Binds the search screen views to the fragment's container child.
     */
    override fun invoke(fragment: BaseViewBindingFragment) = SearchScreenBinding.bind(
        fragment.baseContainerChild
    )
}
