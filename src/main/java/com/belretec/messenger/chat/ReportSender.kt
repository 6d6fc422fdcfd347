/*
 * Builds a TitleBinding from a root view. The left-conversation text view, the end divider and the
 * start divider must all exist, and they are checked in that order.
 */
package com.belretec.messenger.chat

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.belretec.messenger.R

object ReportSender : Function1<View, TitleBinding> {
    override fun invoke(p0: View): TitleBinding {
        val view = p0
        // i tracks the id being looked up, so after a failed lookup it holds the id reported in
        // the error.
        var i: Int = R.id.textViewLeftConversation;
        val textview = ViewBindings.findChildViewById<TextView>(view, i)
        if (textview != null) {
            i = R.id.viewDividerEnd;
            val view2 = ViewBindings.findChildViewById<View>(view, i)
            if (view2 != null) {
                i = R.id.viewDividerStart;
                val view3 = ViewBindings.findChildViewById<View>(view, i)
                if (view3 != null) {
                    // Both dividers are checked for presence, but only the root and the text view
                    // go into the binding.
                    return TitleBinding(view as ConstraintLayout, textview);
                }
            }
        }
        val resourceName = view.getResources().getResourceName(i)
        throw NullPointerException("Missing required view with ID: $resourceName");
    }
}
