/*
 * View binding property for bottom sheet fragments. It supplies the fragment's viewLifecycleOwner
 * as the lifecycle owner that ViewBindingProperty2 asks for.
 */
package com.belretec.messenger.chat

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding

class ViewBindingDelegate<F : BaseBottomSheetFragment, T : ViewBinding>(viewBinder: (F) -> T) : ViewBindingProperty2<F, T>(viewBinder) {

    override fun getLifecycleOwner(fragment: F): LifecycleOwner = fragment.viewLifecycleOwner
}
