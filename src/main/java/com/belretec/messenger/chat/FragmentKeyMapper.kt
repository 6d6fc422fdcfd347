package com.belretec.messenger.chat

/**
 * Responsible for producing view binding for fragment
 */
class FragmentKeyMapper : (BaseFragment2) -> BoardListBinding {
    override fun invoke(fragment: BaseFragment2) = BoardListBinding.bind(fragment.getBaseContainerChild())
}
