/*
 * Builds a ContactUsFormBinding for a fragment by finding every required view under the fragment's
 * container child and wrapping the nested sections in their own binding objects. Each lookup
 * either yields the view or throws through missingId, so a layout that lacks any expected id fails
 * at once and names the missing resource. The error and success sections each need a close button,
 * an image, a subtitle and a title, but only their root and button are kept in the result.
 */
package com.belretec.messenger.chat

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBindings
import com.belretec.messenger.R

class FragmentBindingFactory : Function1<BaseFragment2, ContactUsFormBinding> {
    override fun invoke(fragment: BaseFragment2): ContactUsFormBinding {
        // This returns Nothing, so it can sit on the right of each ?: below. The exception carries
        // the id's full resource name rather than the bare integer.
        fun missingId(view: View, id: Int): Nothing {
            throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.getResources().getResourceName(id)
                )
            )
        }

        // This view must be a CoordinatorLayout that holds every id looked up below, or a lookup
        // throws or the cast two steps later does.
        val rootView: View = fragment.getBaseContainerChild()
        val constraintLayoutRootContainer: ConstraintLayout = ViewBindings.findChildViewById(rootView, R.id.constraintLayoutRootContainer) ?: missingId(
            rootView,
            R.id.constraintLayoutRootContainer
        )
        // The cast is not checked. A root of any other type throws ClassCastException here.
        val root = rootView as CoordinatorLayout
        val formRoot: NestedScrollView = ViewBindings.findChildViewById(rootView, R.id.form_root) ?: missingId(
            rootView,
            R.id.form_root
        )
        val toolbarView: View = ViewBindings.findChildViewById(rootView, R.id.include_dixa_toolbar) ?: missingId(
            rootView,
            R.id.include_dixa_toolbar
        )
        // The toolbar include is handed to AgentHeaderBinding.bind rather than having its children
        // checked here.
        val toolbarBinding = AgentHeaderBinding.bind(toolbarView)
        val errorView: View = ViewBindings.findChildViewById(rootView, R.id.include_error) ?: missingId(
            rootView,
            R.id.include_error
        )
        // The error and success includes use the same child ids. Scoping each lookup to its own
        // include view keeps one section from resolving to the other's views.
        val errorCloseButton: Button = ViewBindings.findChildViewById(errorView, R.id.btn_close) ?: missingId(
            errorView,
            R.id.btn_close
        )
        // These three results are thrown away. They only assert that the views exist, so a missing
        // image or text still throws even though the binding keeps only the root and button.
        ViewBindings.findChildViewById<ImageView>(errorView, R.id.iv_success) ?: missingId(errorView, R.id.iv_success)
        ViewBindings.findChildViewById<TextView>(errorView, R.id.tv_subtitle) ?: missingId(errorView, R.id.tv_subtitle)
        ViewBindings.findChildViewById<TextView>(errorView, R.id.tv_title) ?: missingId(errorView, R.id.tv_title)
        val errorBinding = ActionButtonBinding(errorView as ConstraintLayout, errorCloseButton)
        val formView: View = ViewBindings.findChildViewById(rootView, R.id.include_form) ?: missingId(
            rootView,
            R.id.include_form
        )
        val formBinding = SubmitFormBinding.bind(formView)
        val successView: View = ViewBindings.findChildViewById(rootView, R.id.include_success) ?: missingId(
            rootView,
            R.id.include_success
        )
        val successCloseButton: Button = ViewBindings.findChildViewById(successView, R.id.btn_close) ?: missingId(
            successView,
            R.id.btn_close
        )
        // These are the same existence checks as for the error section, run against successView.
        ViewBindings.findChildViewById<ImageView>(successView, R.id.iv_success) ?: missingId(successView, R.id.iv_success)
        ViewBindings.findChildViewById<TextView>(successView, R.id.tv_subtitle) ?: missingId(successView, R.id.tv_subtitle)
        ViewBindings.findChildViewById<TextView>(successView, R.id.tv_title) ?: missingId(successView, R.id.tv_title)
        val successBinding = RetryButtonBinding(successView as ConstraintLayout, successCloseButton)
        val progressBar: ProgressBar = ViewBindings.findChildViewById(rootView, R.id.progressBar) ?: missingId(
            rootView,
            R.id.progressBar
        )
        val viewStatusBar: View = ViewBindings.findChildViewById(rootView, R.id.viewStatusBar) ?: missingId(
            rootView,
            R.id.viewStatusBar
        )
        // root appears twice, as the binding root and as a separate field holding the same
        // CoordinatorLayout.
        return ContactUsFormBinding(
            root as CoordinatorLayout,
            constraintLayoutRootContainer as ConstraintLayout,
            root,
            formRoot as NestedScrollView,
            toolbarBinding,
            errorBinding,
            formBinding,
            successBinding,
            progressBar as ProgressBar,
            viewStatusBar
        )
    }
}
