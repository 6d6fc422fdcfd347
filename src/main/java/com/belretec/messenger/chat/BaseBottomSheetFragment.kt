package com.belretec.messenger.chat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import com.belretec.messenger.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The messenger's bottom sheets: each shows its own layout [layoutResId] inside the shared base frame
 * (baseFragmentContainer), whose first child the sheets' binders bind, as BaseFragment2 does for the
 * screens.
 */
abstract class BaseBottomSheetFragment(@LayoutRes val layoutResId: Int) : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val frameLayout = inflater.inflate(R.layout.dixa_base_fragment_layout, container, false) as FrameLayout
        inflater.inflate(layoutResId, frameLayout, true)
        return frameLayout
    }
}
