/*
 * Builds a ClaimIdentityBinding from a bottom sheet fragment whose view already exists: it takes
 * the first child of the baseFragmentContainer view and finds each required child view in it by
 * id. The lookups run in a fixed order. The first lookup that finds nothing leaves the run block,
 * and missingId then names that view in the thrown exception. Three views are only checked for
 * presence and are not stored in the binding.
 */
package com.belretec.messenger.chat

import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.children
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBindings
import com.belretec.messenger.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputLayout

/**
 * Implements the function type from fragment to binding, so an instance can be passed wherever
 * such a factory function is expected.
 */
class ClaimIdentityBinder : (BaseBottomSheetFragment) -> ClaimIdentityBinding {
  override fun invoke(fragment: BaseBottomSheetFragment): ClaimIdentityBinding {
    val view = fragment.requireView().findViewById<View>(R.id.baseFragmentContainer)
    // The container must be a ViewGroup with at least one child; otherwise the cast or first()
    // throws before any lookup runs.
    val child = (view as ViewGroup).children.first()
    // Holds the id being looked up, so a missing view can be reported by its resource name.
    var missingId = R.id.buttonContinue
    run {
      val buttonContinue = ViewBindings.findChildViewById<MaterialButton>(child, missingId) ?: return@run
      missingId = R.id.editTextYourEmail
      val editTextYourEmail = ViewBindings.findChildViewById<AppCompatEditText>(child, missingId) ?: return@run
      missingId = R.id.editTextYourName
      val editTextYourName = ViewBindings.findChildViewById<AppCompatEditText>(child, missingId) ?: return@run
      missingId = R.id.imageViewCloseClaimIdentity
      val imageViewCloseClaimIdentity = ViewBindings.findChildViewById<ImageButton>(child, missingId) ?: return@run
      missingId = R.id.inputLayoutYourEmail
      val inputLayoutYourEmail = ViewBindings.findChildViewById<TextInputLayout>(child, missingId) ?: return@run
      missingId = R.id.linearLayoutYourEmail
      ViewBindings.findChildViewById<LinearLayoutCompat>(child, missingId) ?: return@run
      missingId = R.id.linearLayoutYourName
      ViewBindings.findChildViewById<LinearLayoutCompat>(child, missingId) ?: return@run
      missingId = R.id.progressClaimIdentity
      val progressClaimIdentity = ViewBindings.findChildViewById<ProgressBar>(child, missingId) ?: return@run
      missingId = R.id.textViewTitle
      ViewBindings.findChildViewById<AppCompatTextView>(child, missingId) ?: return@run
      missingId = R.id.textViewYourEmail
      val textViewYourEmail = ViewBindings.findChildViewById<AppCompatTextView>(child, missingId) ?: return@run
      missingId = R.id.textViewYourName
      val textViewYourName = ViewBindings.findChildViewById<AppCompatTextView>(child, missingId) ?: return@run
      // This return leaves invoke itself, so the throw below runs only after some lookup returned
      // null; the root child must also be a NestedScrollView or this cast throws.
      return ClaimIdentityBinding(child as NestedScrollView, buttonContinue, editTextYourEmail, editTextYourName,
          imageViewCloseClaimIdentity, inputLayoutYourEmail, progressClaimIdentity, textViewYourEmail,
          textViewYourName)
    }
    throw NullPointerException("Missing required view with ID: ${child.resources.getResourceName(missingId)}")
  }
}
