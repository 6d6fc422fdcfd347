/*
 * Builds a ShowMoreBulletinBinding from an inflated view whose root must be a ConstraintLayout and
 * must contain the show-more TextView. A missing child raises a NullPointerException naming its
 * resource, and a root of another type fails the cast.
 */
package com.belretec.messenger.chat

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.belretec.messenger.R

/** Binds the show-more item of the bulletin board. */
class ShowMoreBulletinBinder :
    (View) -> ShowMoreBulletinBinding {

    companion object {
        /**
         * Single shared instance; the binder holds no state.
         */
        val INSTANCE = ShowMoreBulletinBinder()

    }

    override fun invoke(view: View): ShowMoreBulletinBinding {

        val linearLayout = view as ConstraintLayout
        val textView = R.id.textViewShowMore
        val textView2 = ViewBindings.findChildViewById<TextView>(view, textView)
        if (textView2 != null) {

            // The root layout is passed twice, as the root and as the second binding field.
            return ShowMoreBulletinBinding(linearLayout, linearLayout, textView2)
        }
        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(textView)))
    }
}
