package com.belretec.messenger.chat

/**
 * Binds the container view of the given fragment.
 */
class FragmentStateMapper : (BaseFragment) -> BoardListBinding {
    /**
     * Depends on baseContainerChild holding the board list layout, or bind fails.
     */
    override fun invoke(fragment: BaseFragment): BoardListBinding {
        return BoardListBinding
            .bind(fragment.baseContainerChild)
    }
}
