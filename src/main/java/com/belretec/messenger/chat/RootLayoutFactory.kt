/*
 * Builds a FrameBinding from the fragment's container child. It throws NullPointerException when
 * the child is absent and ClassCastException when the child is not a FrameLayout.
 */
package com.belretec.messenger.chat

import android.widget.FrameLayout

class RootLayoutFactory : Function1<BaseFragment2, FrameBinding> {
    override fun invoke(fragment: BaseFragment2): FrameBinding {
        val view = fragment.getBaseContainerChild() ?: throw NullPointerException("rootView")
        return FrameBinding(view as FrameLayout)
    }
}
