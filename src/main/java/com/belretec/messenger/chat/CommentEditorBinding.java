/*
 * Binds the views of an inflated comment editor layout into one holder: bind checks that thirteen
 * child views exist (the add button plus twelve kept ones), then passes the twelve found children
 * and the ConstraintLayout root to the constructor. The text field, save and cancel buttons,
 * progress bar, saved-comment text and icon, thank-you label, and the expand card and arrow are
 * then reached through typed final fields, and getRoot returns the root. A missing required child
 * aborts binding with an exception that names the absent ID.
 */
package com.belretec.messenger.chat;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belretec.messenger.R;
import com.google.android.material.card.MaterialCardView;

public final class CommentEditorBinding implements ViewBinding {

    public final ConstraintLayout root;
    public final Button buttonCancelComment;
    public final Button buttonSaveComment;
    public final MaterialCardView cardViewCommentContainer;
    public final MaterialCardView cardViewExpandableButtonContainer;
    public final EditText editTextComment;
    public final ImageView imageViewCommentSavedIcon;
    public final ImageView imageViewExpandCommentArrow;
    public final ProgressBar progressBar;
    public final TextView textViewManageComment;
    public final TextView textViewSavedComment;
    public final TextView textViewThankYouLabel;
    public final View viewSavedCommentDivider;


    /**
     * Parameters are positional and several share a type (two Buttons, two cards, two ImageViews,
     * three TextViews), so reordering arguments at a call site still compiles but wires fields to
     * the wrong views; bind passes them in field order.
     */
    public CommentEditorBinding(ConstraintLayout root, Button button, Button button2, MaterialCardView materialCardView, MaterialCardView materialCardView2, EditText editText, ImageView imageView, ImageView imageView2, ProgressBar progressBar2, TextView textView, TextView textView2, TextView textView3, View view) {
        this.root = root;
        buttonCancelComment = button;
        buttonSaveComment = button2;
        cardViewCommentContainer = materialCardView;
        cardViewExpandableButtonContainer = materialCardView2;
        editTextComment = editText;
        imageViewCommentSavedIcon = imageView;
        imageViewExpandCommentArrow = imageView2;
        progressBar = progressBar2;
        textViewManageComment = textView;
        textViewSavedComment = textView2;
        textViewThankYouLabel = textView3;
        viewSavedCommentDivider = view;
    }

    @Override 
    public final View getRoot() {
        return this.root;
    }

    /**
     * Precondition: view is the root of the comment editor layout and is a ConstraintLayout.
     * Lookups run in a fixed order and stop at the first absent child, so only one missing ID is
     * reported even when several are absent.
     */
    public static CommentEditorBinding bind(View view) {
        // i is reassigned before every lookup so the exception below can name the ID that failed;
        // e.g. if editTextComment is missing, the first five lookups succeed and the message
        // carries that resource name.
        int i = R.id.buttonAddComment;
        // The add button is required in the layout but not kept in the binding
        if ((Button) ViewBindings.findChildViewById(view, i) != null) {
            i = R.id.buttonCancelComment;
            Button button = ViewBindings.findChildViewById(view, i);
            if (button != null) {
                i = R.id.buttonSaveComment;
                Button button2 = ViewBindings.findChildViewById(view, i);
                if (button2 != null) {
                    i = R.id.cardViewCommentContainer;
                    MaterialCardView materialCardView = ViewBindings.findChildViewById(view, i);
                    if (materialCardView != null) {
                        i = R.id.cardViewExpandableButtonContainer;
                        MaterialCardView materialCardView2 = ViewBindings.findChildViewById(view, i);
                        if (materialCardView2 != null) {
                            i = R.id.editTextComment;
                            EditText editText = ViewBindings.findChildViewById(view, i);
                            if (editText != null) {
                                i = R.id.imageViewCommentSavedIcon;
                                ImageView imageView = ViewBindings.findChildViewById(view, i);
                                if (imageView != null) {
                                    i = R.id.imageViewExpandCommentArrow;
                                    ImageView imageView2 = ViewBindings.findChildViewById(view, i);
                                    if (imageView2 != null) {
                                        i = R.id.progressBar;
                                        ProgressBar progressBar2 = ViewBindings.findChildViewById(view, i);
                                        if (progressBar2 != null) {
                                            i = R.id.textViewManageComment;
                                            TextView textView = ViewBindings.findChildViewById(view, i);
                                            if (textView != null) {
                                                i = R.id.textViewSavedComment;
                                                TextView textView2 = ViewBindings.findChildViewById(view, i);
                                                if (textView2 != null) {
                                                    i = R.id.textViewThankYouLabel;
                                                    TextView textView3 = ViewBindings.findChildViewById(view, i);
                                                    if (textView3 != null) {
                                                        i = R.id.viewSavedCommentDivider;
                                                        View viewById = ViewBindings.findChildViewById(view, i);
                                                        if (viewById != null) {
                                                            // The root cast happens only here, after every
                                                            // lookup passed, so a root of another type throws
                                                            // ClassCastException instead of the missing-view
                                                            // error.
                                                            return new CommentEditorBinding((ConstraintLayout) view, button, button2, materialCardView, materialCardView2, editText, imageView, imageView2, progressBar2, textView, textView2, textView3, viewById);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached by falling out of any failed null check; getResourceName turns the numeric ID
        // held in i into its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
