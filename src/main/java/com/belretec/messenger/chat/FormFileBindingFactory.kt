/*
 * Builds a FormFileBinding for a file row by looking up its child views one by one and failing
 * fast with the resource name of the first one missing. The root view is cast to CardView, so a
 * layout with another root type throws ClassCastException.
 */
package com.belretec.messenger.chat

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageButton
import androidx.cardview.widget.CardView
import androidx.viewbinding.ViewBindings
import com.belretec.messenger.R
import com.google.android.material.textview.MaterialTextView

object FormFileBindingFactory : (View) -> FormFileBinding {
    override fun invoke(view: View): FormFileBinding {
        // id is reassigned before each lookup, so when a lookup fails it still holds the id that
        // was not found; for example, a layout lacking file_name leaves the chain with id equal to
        // R.id.file_name.
        var id: Int
        id = R.id.delete_button
        val btnDelete = ViewBindings.findChildViewById<AppCompatImageButton>(view, id)
        if (btnDelete != null) {
            id = R.id.error_label
            val errorLabel = ViewBindings.findChildViewById<MaterialTextView>(view, id)
            if (errorLabel != null) {
                id = R.id.file_name
                val fileName = ViewBindings.findChildViewById<MaterialTextView>(view, id)
                if (fileName != null) {
                    id = R.id.file_type
                    val fileType = ViewBindings.findChildViewById<MaterialTextView>(view, id)
                    if (fileType != null) {
                        id = R.id.progressBarLoading
                        val progressBarLoading = ViewBindings.findChildViewById<ProgressBar>(view, id)
                        if (progressBarLoading != null) {
                            id = R.id.statusIcon
                            val statusIcon = ViewBindings.findChildViewById<ImageView>(view, id)
                            if (statusIcon != null) {
                                // The container must also be found before the binding is returned.
                                id = R.id.statusIconContainer
                                val statusIconContainer = ViewBindings.findChildViewById<FrameLayout>(view, id)
                                if (statusIconContainer != null) {
                                    return FormFileBinding(
                                        view as CardView, btnDelete, errorLabel, fileName, fileType,
                                        progressBarLoading, statusIcon
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the integer id into its readable resource name for the error
        // message.
        val missingId = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $missingId")
    }

}
