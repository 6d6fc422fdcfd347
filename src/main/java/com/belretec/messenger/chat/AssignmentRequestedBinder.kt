/*
 * Builds a LayoutBinding from an inflated view after checking that three required child views are
 * present, and throws with the missing view's resource name otherwise. The companion exposes one
 * shared instance.
 */
package com.belretec.messenger.chat

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.belretec.messenger.R

class AssignmentRequestedBinder: (View) -> LayoutBinding {
  override fun invoke(view: View): LayoutBinding {
    // Holds the id of the last view looked up, so the error names the missing one
    var id = 0
    if ((ViewBindings.findChildViewById<TextView>(view, R.id.textViewWaitingForAgent.also { id = it }) != null) && (ViewBindings.findChildViewById<View>(view, R.id.viewDividerEnd.also { id = it }) != null) && (ViewBindings.findChildViewById<View>(view, R.id.viewDividerStart.also { id = it }) != null)) {
      // The root view must be a ConstraintLayout, or this cast throws ClassCastException.
      return LayoutBinding(
        view as ConstraintLayout
      )
    } else {
      throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")
    }
  }

  companion object {
    val BINDER = AssignmentRequestedBinder()
  }
}
