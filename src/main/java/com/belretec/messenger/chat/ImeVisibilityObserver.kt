/*
 * Tracks whether the soft keyboard is showing for one view at a time. It installs a window insets
 * listener that records IME visibility and passes it to a callback. Calling observe again detaches
 * the previous view first. onStop and onDestroy detach the view and reset the flag, so observe
 * must be called again after the owner stops.
 */
package com.belretec.messenger.chat

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class ImeVisibilityObserver: DefaultLifecycleObserver {
  private var view: View? = null

  var imeVisible = false
    private set

  fun observe(view: View, observer: (Boolean) -> Unit) {
    if (this.view != null) {
      imeVisible = false
      this.view?.run {
        ViewCompat.setOnApplyWindowInsetsListener(this, null)
        this@ImeVisibilityObserver.view = null
      }
    }

    view.let { viewToObserve ->
      ViewCompat.setOnApplyWindowInsetsListener(viewToObserve) { _, insets ->
        dispatchInsets(insets = insets, observer = observer)
        insets
      }
      this.view = viewToObserve
    }
  }

  private fun dispatchInsets(insets: WindowInsetsCompat, observer: (Boolean) -> Unit) {
    // This runs on every insets dispatch, so the callback can receive the same value several times
    // in a row.
    imeVisible = insets.isVisible(WindowInsetsCompat.Type.ime())

    observer.invoke(imeVisible)
  }

  override fun onDestroy(owner: LifecycleOwner) {
    imeVisible = false
    view?.let {
      ViewCompat.setOnApplyWindowInsetsListener(it, null)
      view = null
    }
  }

  override fun onStop(owner: LifecycleOwner) {
    imeVisible = false
    view?.let {
      ViewCompat.setOnApplyWindowInsetsListener(it, null)
      view = null
    }
  }
}
