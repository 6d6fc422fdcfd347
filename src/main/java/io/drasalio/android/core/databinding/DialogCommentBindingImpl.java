/*
 * Binds a CommentDialogViewModel to the dialog_comment views. The titles, button texts, button
 * visibility and click callbacks come from the view model and its item. The comment EditText is
 * two-way bound to the noteText StateFlow, and its hint follows commentHintText. setViewModel, the
 * StateFlow observers and invalidateAll record changes as bits in mDirtyFlags and request a
 * rebind. executeBindings then takes and clears that mask under the lock and updates only the view
 * groups whose bits are set. Text typed by the user flows back through an InverseBindingListener
 * that writes it into noteText.
 */
package io.drasalio.android.core.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import io.drasalio.android.core.BR;
import io.drasalio.android.core.R;
import io.drasalio.core.dataBinding.bindingAdapter.ViewAdaptersKt;
import io.drasalio.core.presentation.dialog.commentDialog.CommentDialogViewItem;
import io.drasalio.core.presentation.dialog.commentDialog.CommentDialogViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.MutableStateFlow;

public class DialogCommentBindingImpl extends DialogCommentBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // ivCommentLayout has an id but no binding expression, so it is mapped explicitly to slot 6 of
    // the bindings array. The other bound views are found through their binding tags.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ivCommentLayout, 6);
  }
  // views
  @NonNull
  private final ConstraintLayout mboundView0;
  // Inverse Binding Event Handlers
  private InverseBindingListener commentTextandroidTextAttrChanged = new InverseBindingListener() {
    // Runs on each text change once executeBindings has installed the watcher under flag 0x8. It
    // does nothing when there is no view model or noteText is null. Any emission of the flow marks
    // flag 0x1 and rebinds the text. TextViewBindingAdapter.setText leaves the view alone when the
    // text is unchanged, so this does not loop.
    @Override
    public void onChange() {
      // Push the edited text back into viewModel.noteText
      String textViewCommentTextString = TextViewBindingAdapter.getTextString(commentText);
      CommentDialogViewModel viewModel = mViewModel;
      if (viewModel != null) {
        MutableStateFlow<String> viewModelNoteText = viewModel.getNoteText();
        if (viewModelNoteText != null) {
          viewModelNoteText.setValue(textViewCommentTextString);
        }
      }
    }
  };

  public DialogCommentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the root's view tree and fills a 7-slot array: index 0 is the root, 1 to 5
    // are the tagged views, and 6 is ivCommentLayout.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private DialogCommentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 2 is the number of observed local fields: noteText at slot 0 and commentHintText at slot 1.
    // Array indexes: 1 tvTitle, 2 tvSubtitle, 3 commentText, 4 primary button, 5 secondary button.
    super(bindingComponent, root, 2
        , (MaterialButton) bindings[4]
        , (MaterialButton) bindings[5]
        , (EditText) bindings[3]
        , (MaterialCardView) bindings[6]
        , (TextView) bindings[2]
        , (TextView) bindings[1]
        );
    // The binding tags used to locate these views are no longer needed after mapping, so they are
    // cleared.
    this.btnPrimaryAction.setTag(null);
    this.btnSecondaryAction.setTag(null);
    this.commentText.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.tvSubtitle.setTag(null);
    this.tvTitle.setTag(null);
    // Stores this binding on the root so a later bind(root) returns it instead of creating
    // another.
    setRootTag(root);
    // Schedules the first full bind; the views show no view-model data until executeBindings runs.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns rather than ORs. 0x8 alone is enough to run every section of executeBindings,
      // because each group mask (0xc, 0xd and 0xe) includes bit 0x8.
      mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // True while a rebind has been requested but executeBindings has not yet consumed the mask.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only the viewModel variable is known here; any other id returns false so the caller can tell
    // it was not applied.
    if (BR.viewModel == variableId) {
      setViewModel((CommentDialogViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable CommentDialogViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      // 0x4 triggers every read section at once, since it is part of all three masks: 0xc, 0xd
      // (1101) and 0xe (1110).
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId matches the slot passed to updateStateFlowRegistration: 0 is noteText and 1 is
    // commentHintText. A true result asks the runtime to rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelNoteText((MutableStateFlow<String>) object, fieldId);
      case 1 :
        return onChangeViewModelCommentHintText((MutableStateFlow<String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelNoteText(MutableStateFlow<String> ViewModelNoteText, int fieldId) {
    // Only a whole-value change (BR._all) counts. It sets 0x1 so the next pass reloads noteText
    // without re-reading the item.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelCommentHintText(MutableStateFlow<String> ViewModelCommentHintText, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The mask is copied and cleared atomically. Any change that arrives during the pass sets
      // fresh bits and causes another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // These are the defaults when the view model or item is null: null text, false visibility and
    // null click lambdas.
    String viewModelNoteTextGetValue = null;
    boolean viewModelMainActionVisible = false;
    Function0<Unit> viewModelOnActionButtonClick = null;
    Function0<Unit> viewModelOnSecondaryActionClick = null;
    String viewModelItemSecondaryActionText = null;
    MutableStateFlow<String> viewModelNoteText = null;
    String viewModelItemMainActionText = null;
    boolean viewModelSecondaryActionVisible = false;
    String viewModelCommentHintTextGetValue = null;
    String viewModelItemSubTitle = null;
    String viewModelItemTitle = null;
    CommentDialogViewItem viewModelItem = null;
    MutableStateFlow<String> viewModelCommentHintText = null;

    CommentDialogViewModel viewModel = mViewModel;
    // 0xf is the union of all four flags, so this block is skipped only when nothing is dirty.
    if ((dirtyFlags & 0xfL) != 0) {


        // 0xc means a new view model (0x4) or a full invalidation (0x8). The plain item fields are
        // re-read only then, because nothing observes them.
        if ((dirtyFlags & 0xcL) != 0) {
          if (viewModel != null) {
            // read viewModel.item
            viewModelItem = viewModel.getItem();
            // read viewModel.onSecondaryActionClick
            viewModelOnSecondaryActionClick = viewModel.getOnSecondaryActionClick();
            // read viewModel.secondaryActionVisible
            viewModelSecondaryActionVisible = viewModel.getSecondaryActionVisible();
            // read viewModel.mainActionVisible
            viewModelMainActionVisible = viewModel.getMainActionVisible();
            // read viewModel.onActionButtonClick
            viewModelOnActionButtonClick = viewModel.getOnActionButtonClick();
          }


          if (viewModelItem != null) {
            // read viewModel.item.subTitle
            viewModelItemSubTitle = viewModelItem.getSubTitle();
            // read viewModel.item.mainActionText
            viewModelItemMainActionText = viewModelItem.getMainActionText();
            // read viewModel.item.title
            viewModelItemTitle = viewModelItem.getTitle();
            // read viewModel.item.secondaryActionText
            viewModelItemSecondaryActionText = viewModelItem.getSecondaryActionText();
          }
        }
        // 0xd means noteText changed (0x1), a new view model, or a full invalidation. For example,
        // when only 0x1 is set, the item reads above are skipped.
        if ((dirtyFlags & 0xdL) != 0) {

            if (viewModel != null) {
              // read viewModel.noteText
              viewModelNoteText = viewModel.getNoteText();
            }


            // Registers this binding as observer of the current noteText flow in slot 0, replacing
            // any flow taken from an earlier view model.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelNoteText);


            if (viewModelNoteText != null) {
              // read viewModel.noteText.getValue()
              viewModelNoteTextGetValue = viewModelNoteText.getValue();
            }
        }
        // 0xe means the hint flow changed (0x2), a new view model, or a full invalidation.
        if ((dirtyFlags & 0xeL) != 0) {

            if (viewModel != null) {
              // read viewModel.commentHintText
              viewModelCommentHintText = viewModel.getCommentHintText();
            }


            ViewDataBindingKtx.updateStateFlowRegistration(this, 1, viewModelCommentHintText);


            if (viewModelCommentHintText != null) {
              // read viewModel.commentHintText.getValue()
              viewModelCommentHintTextGetValue = viewModelCommentHintText.getValue();
            }
        }
    }
    // batch finished
    if ((dirtyFlags & 0xcL) != 0) {

      this.btnPrimaryAction.setOnClickListener(ViewAdaptersKt.convertLambdaToClickListener(viewModelOnActionButtonClick));
      TextViewBindingAdapter.setText(this.btnPrimaryAction, viewModelItemMainActionText);
      ViewAdaptersKt.setVisible(this.btnPrimaryAction, viewModelMainActionVisible);
      this.btnSecondaryAction.setOnClickListener(ViewAdaptersKt.convertLambdaToClickListener(viewModelOnSecondaryActionClick));
      TextViewBindingAdapter.setText(this.btnSecondaryAction, viewModelItemSecondaryActionText);
      ViewAdaptersKt.setVisible(this.btnSecondaryAction, viewModelSecondaryActionVisible);

      TextViewBindingAdapter.setText(this.tvSubtitle, viewModelItemSubTitle);
      TextViewBindingAdapter.setText(this.tvTitle, viewModelItemTitle);
    }
    if ((dirtyFlags & 0xdL) != 0) {

      TextViewBindingAdapter.setText(this.commentText, viewModelNoteTextGetValue);
    }
    if ((dirtyFlags & 0xeL) != 0) {

      this.commentText.setHint(viewModelCommentHintTextGetValue);
    }
    // The inverse-binding watcher is installed only on full invalidation, which the constructor
    // triggers. View-model or flow changes do not reinstall it.
    if ((dirtyFlags & 0x8L) != 0) {

      TextViewBindingAdapter.setTextWatcher(this.commentText, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, commentTextandroidTextAttrChanged);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.noteText
      flag 1 (0x2L): viewModel.commentHintText
      flag 2 (0x4L): viewModel
      flag 3 (0x8L): null
    flag mapping end*/
}
