package com.belretec.messenger.chat

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

// The front page's view helpers (the tree lacks them; written from FrontpageFragment, their caller).

/** A click listener that drops a click following the last one too closely ([FunctionClickListener]). */
fun View.setDebouncedOnClickListener(action: (View) -> Unit) = setOnClickListener(FunctionClickListener(action))

/** Collects [flow] while the fragment's view is at least STARTED; collection stops when it stops. */
fun <T> Fragment.collectWhenLifecycleStateIsStarted(flow: Flow<T>, action: suspend (T) -> Unit) {
    viewLifecycleOwner.lifecycleScope.launch {
        viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            flow.collect { action(it) }
        }
    }
}
