/*
 * Builds the view binding for a contact form item from an inflated item view by finding ten child
 * views by id, each check nested inside the one before. The checks run in a fixed order, so when
 * several ids are absent the NullPointerException names only the first of them, given as its full
 * resource name. When all are found, the root view is cast to ConstraintLayout and passed with the
 * inputs, labels, button and progress bar to the binding's constructor.
 */
package com.belretec.messenger.chat

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.belretec.messenger.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputLayout

object ContactFormBinder : (View) -> DixaItemContactFormBinding {

    /**
     * Each findChildViewById call returns null when no child of view carries that id, and that
     * null selects the matching else branch further down.
     */
    override fun invoke(view: View): DixaItemContactFormBinding {
        // First check: a layout without the leave-message button fails here before any other id is
        // looked at.
        val buttonLeaveMessage = ViewBindings.findChildViewById<MaterialButton>(view, R.id.buttonLeaveMessage)
        if (buttonLeaveMessage != null) {
            val contactFormTitle = ViewBindings.findChildViewById<TextView>(view, R.id.contact_form_title)
            if (contactFormTitle != null) {
                val editTextEnterDetails = ViewBindings.findChildViewById<AppCompatEditText>(view,
                        R.id.editTextEnterDetails)
                if (editTextEnterDetails != null) {
                    val editTextYourEmail = ViewBindings.findChildViewById<AppCompatEditText>(view,
                            R.id.editTextYourEmail)
                    if (editTextYourEmail != null) {
                        val editTextYourName = ViewBindings.findChildViewById<AppCompatEditText>(view,
                                R.id.editTextYourName)
                        if (editTextYourName != null) {
                            val inputLayoutYourEmail = ViewBindings.findChildViewById<TextInputLayout>(view,
                                    R.id.inputLayoutYourEmail)
                            if (inputLayoutYourEmail != null) {
                                // Example: a layout missing only progressContactForm passes the
                                // first six checks and throws in the else branch below, naming
                                // progressContactForm.
                                val progressContactForm = ViewBindings.findChildViewById<ProgressBar>(view,
                                        R.id.progressContactForm)
                                if (progressContactForm != null) {
                                    // The three label lookups come last, so a layout missing a
                                    // label fails only after every input, the input layout and the
                                    // progress bar were found.
                                    val textViewEnterDetails =
                                        ViewBindings.findChildViewById<AppCompatTextView>(view,
                                            R.id.textViewEnterDetails)
                                    if (textViewEnterDetails != null) {
                                        val textViewYourEmail =
                                            ViewBindings.findChildViewById<AppCompatTextView>(view,
                                                R.id.textViewYourEmail)
                                        if (textViewYourEmail != null) {
                                            val textViewYourName =
                                                ViewBindings.findChildViewById<AppCompatTextView>(view,
                                                    R.id.textViewYourName)
                                            if (textViewYourName != null) {
                                                // The root and nine views go in the constructor's
                                                // parameter order: button, the three edit texts,
                                                // input layout, progress bar, then the three labels.
                                                return DixaItemContactFormBinding(
                                                        view as ConstraintLayout,
                                                        buttonLeaveMessage,
                                                        editTextEnterDetails,
                                                        editTextYourEmail,
                                                        editTextYourName,
                                                        inputLayoutYourEmail,
                                                        progressContactForm,
                                                        textViewEnterDetails,
                                                        textViewYourEmail,
                                                        textViewYourName
                                                )
                                            } else {
                                                // getResourceName returns the id in
                                                // package:type/entry form, so the message is the
                                                // fixed prefix followed by something like
                                                // package:id/textViewYourName.
                                                throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.textViewYourName)))
                                            }
                                        } else {
                                            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.textViewYourEmail)))
                                        }
                                    } else {
                                        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.textViewEnterDetails)))
                                    }
                                } else {
                                    throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.progressContactForm)))
                                }
                            } else {
                                throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.inputLayoutYourEmail)))
                            }
                        } else {
                            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.editTextYourName)))
                        }
                    } else {
                        // Reached only after the button, title and details field were all found.
                        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.editTextYourEmail)))
                    }
                } else {
                    throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.editTextEnterDetails)))
                }
            } else {
                throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.contact_form_title)))
            }
        } else {
            // Outermost else: the leave-message button is absent, so no other id was looked up.
            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.buttonLeaveMessage)))
        }
    }
}
