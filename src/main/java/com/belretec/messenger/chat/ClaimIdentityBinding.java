/*
 * Gives the views of a form with name and email fields as typed fields, rooted in a
 * NestedScrollView. The constructor takes every view except the subtitle, which it finds inside
 * the root by id, and getRoot hands back the scroll view.
 */
package com.belretec.messenger.chat;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.belretec.messenger.R;

/**
 * The views of its layout that ClaimIdentityBinder binds, as the view-binding generator makes them.
 */
public final class ClaimIdentityBinding implements ViewBinding {
  /**
   * The scroll view root is private and reached only through getRoot.
   */
  @NonNull
  private final NestedScrollView rootView;
  @NonNull
  public final MaterialButton buttonContinue;
  @NonNull
  public final AppCompatEditText editTextYourEmail;
  @NonNull
  public final AppCompatEditText editTextYourName;
  @NonNull
  public final ImageButton imageViewCloseClaimIdentity;
  @NonNull
  public final TextInputLayout inputLayoutYourEmail;
  @NonNull
  public final ProgressBar progressClaimIdentity;
  @NonNull
  public final AppCompatTextView textViewYourEmail;
  @NonNull
  public final AppCompatTextView textViewYourName;
  @NonNull
  public final TextView tvSubtitle;

  /**
   * There are nine parameters: tvSubtitle is not one of them, so callers cannot supply it.
   */
  public ClaimIdentityBinding(@NonNull NestedScrollView rootView, @NonNull MaterialButton buttonContinue, @NonNull AppCompatEditText editTextYourEmail, @NonNull AppCompatEditText editTextYourName, @NonNull ImageButton imageViewCloseClaimIdentity, @NonNull TextInputLayout inputLayoutYourEmail, @NonNull ProgressBar progressClaimIdentity, @NonNull AppCompatTextView textViewYourEmail, @NonNull AppCompatTextView textViewYourName) {
    this.rootView = rootView;
    this.buttonContinue = buttonContinue;
    this.editTextYourEmail = editTextYourEmail;
    this.editTextYourName = editTextYourName;
    this.imageViewCloseClaimIdentity = imageViewCloseClaimIdentity;
    this.inputLayoutYourEmail = inputLayoutYourEmail;
    this.progressClaimIdentity = progressClaimIdentity;
    this.textViewYourEmail = textViewYourEmail;
    this.textViewYourName = textViewYourName;
    // The subtitle is looked up only after rootView is stored. findViewById searches the root's
    // subtree, so the layout must hold a view with the id tv_subtitle for this field to be set.
    this.tvSubtitle = rootView.findViewById(R.id.tv_subtitle);
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }
}
