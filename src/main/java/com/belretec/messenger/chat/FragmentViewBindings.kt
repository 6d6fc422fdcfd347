package com.belretec.messenger.chat

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

// `val binding by viewBinding(..)` of the messenger's screens: the binding is made on first use
// and dropped with the fragment's view.

fun <F : Fragment, VB : ViewBinding> F.viewBinding(viewBinder: (F) -> VB): ViewBindingProperty2<F, VB> =
    ViewLifecycleOwnerDelegate(viewBinder)

@JvmName("viewBindingOfView")
fun <F : Fragment, VB : ViewBinding> F.viewBinding(
    vbFactory: (View) -> VB,
    viewProvider: (F) -> View = Fragment::requireView,
): ViewBindingProperty2<F, VB> = ViewLifecycleOwnerDelegate { fragment: F -> vbFactory(viewProvider(fragment)) }
