/*
 * Binding property whose lifecycle owner is the fragment's view lifecycle owner.
 */
package com.belretec.messenger.chat

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding

class ViewLifecycleOwnerDelegate<in R : Fragment, out T : ViewBinding>(viewBinder: (R) -> T) :
    ViewBindingProperty2<R, T>(viewBinder) {

    /**
     * Fragment throws IllegalStateException here when its view does not exist.
     */
    override fun getLifecycleOwner(thisRef: R): LifecycleOwner {
        return thisRef.viewLifecycleOwner
    }
}
