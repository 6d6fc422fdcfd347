/*
 * Holds direct references to the views of the dialog_list_bottom_sheet layout, as a plain view
 * binding with no variables or rebinding. inflate builds the view tree unattached, optionally adds
 * it to the parent, and passes it to bind. bind looks up the four required children by id and
 * builds the holder. If a child is missing, bind throws a NullPointerException naming the first
 * missing id, so the layout and this class must keep the same ids.
 */
package io.drasalio.android.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import io.drasalio.android.core.R;

public final class DialogListBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton bottomSheetDialogCancelBtn;

  @NonNull
  public final RecyclerView bottomSheetDialogRecycler;

  @NonNull
  public final TextView bottomSheetDialogTitle;

  @NonNull
  public final TextView bottomSheetDialogTitleDescr;

  private DialogListBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton bottomSheetDialogCancelBtn,
      @NonNull RecyclerView bottomSheetDialogRecycler, @NonNull TextView bottomSheetDialogTitle,
      @NonNull TextView bottomSheetDialogTitleDescr) {
    this.rootView = rootView;
    this.bottomSheetDialogCancelBtn = bottomSheetDialogCancelBtn;
    this.bottomSheetDialogRecycler = bottomSheetDialogRecycler;
    this.bottomSheetDialogTitle = bottomSheetDialogTitle;
    this.bottomSheetDialogTitleDescr = bottomSheetDialogTitleDescr;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogListBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the caller receives an unattached view whose root layout_* attributes were
    // not resolved against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogListBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned view is the layout root rather than
    // the parent. Attaching is done separately below.
    View root = inflater.inflate(R.layout.dialog_list_bottom_sheet, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this line throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogListBottomSheetBinding bind(@NonNull View rootView) {
    // Look up each required child view; the id of the first missing one is reported.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path, with id still
    // holding the view id that was being searched for.
    missingId: {
      id = R.id.bottomSheetDialogCancelBtn;
      MaterialButton bottomSheetDialogCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetDialogCancelBtn == null) {
        break missingId;
      }

      id = R.id.bottomSheetDialogRecycler;
      RecyclerView bottomSheetDialogRecycler = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetDialogRecycler == null) {
        break missingId;
      }

      id = R.id.bottomSheetDialogTitle;
      TextView bottomSheetDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetDialogTitle == null) {
        break missingId;
      }

      id = R.id.bottomSheetDialogTitleDescr;
      TextView bottomSheetDialogTitleDescr = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetDialogTitleDescr == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the cast requires the layout's root to be a
      // ConstraintLayout.
      return new DialogListBottomSheetBinding((ConstraintLayout) rootView,
          bottomSheetDialogCancelBtn, bottomSheetDialogRecycler, bottomSheetDialogTitle,
          bottomSheetDialogTitleDescr);
    }
    // getResourceName gives the package:type/name form, so the message names the view instead of
    // showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
