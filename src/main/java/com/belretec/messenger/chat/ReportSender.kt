/*
 * Builds a TitleBinding from a title view by looking up a left-conversation TextView, then an end
 * divider, then a start divider. If any of them is missing, it throws NullPointerException naming
 * the first missing ID.
 */
package com.belretec.messenger.chat

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.belretec.messenger.R

object ReportSender : Function1<View, TitleBinding> {
    override fun invoke(view: View): TitleBinding {
        var i: Int = R.id.textViewLeftConversation;
        val textview = ViewBindings.findChildViewById<TextView>(view, i)
        if (textview != null) {
            i = R.id.viewDividerEnd;
            val dividerEnd = ViewBindings.findChildViewById<View>(view, i)
            if (dividerEnd != null) {
                i = R.id.viewDividerStart;
                val dividerStart = ViewBindings.findChildViewById<View>(view, i)
                if (dividerStart != null) {
                    // The two dividers are only checked for presence; the binding holds just the
                    // root ConstraintLayout and the text view.
                    return TitleBinding(view as ConstraintLayout, textview);
                }
            }
        }
        val resourceName = view.getResources().getResourceName(i)
        throw NullPointerException("Missing required view with ID: $resourceName");
    }
}
