package com.belretec.messenger.chat

import android.view.View
import androidx.lifecycle.LifecycleOwner

class ViewBindingDelegate<F : BaseBottomSheetFragment, T>(viewBinder: (View) -> T) : ViewBindingProperty2<F, T>(viewBinder) {

    /**
     * The binding follows the fragment's view lifecycle, not the fragment's own.
     */
    override fun getLifecycleOwner(fragment: F): LifecycleOwner = fragment.viewLifecycleOwner
}
