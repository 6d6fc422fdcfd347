/*
 * Binds a CommonDialogViewModel to the dialog_common views. It sets the title, subtitle, both
 * buttons' text, visibility and click callbacks, and an unnamed ImageView whose visibility and
 * image come from the view model. Nothing is observed, so the only triggers are setViewModel (flag
 * 0x1) and invalidateAll (flag 0x2). Either one makes executeBindings re-read every property and
 * rewrite every view. The mask is taken and cleared under the binding's lock before any view is
 * touched.
 */
package io.drasalio.android.core.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import io.drasalio.android.core.BR;
import io.drasalio.android.core.R;
import io.drasalio.core.dataBinding.bindingAdapter.ImageViewAdaptersKt;
import io.drasalio.core.dataBinding.bindingAdapter.ViewAdaptersKt;
import io.drasalio.core.presentation.dialog.CommonDialogViewModel;
import io.drasalio.core.presentation.dialog.DialogViewItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class DialogCommonBindingImpl extends DialogCommonBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // ivDialogLogo has an id but no expression, so it is placed by id in slot 6. The ImageView in
    // slot 1 is found by its binding tag.
    sViewsWithIds.put(R.id.ivDialogLogo, 6);
  }
  // views
  @NonNull
  private final ScrollView mboundView0;
  @NonNull
  private final ImageView mboundView1;

  public DialogCommonBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Seven slots: 0 is the ScrollView root, 1 the ImageView, 2 tvTitle, 3 tvSubtitle, 4 and 5 the
    // buttons, and 6 ivDialogLogo.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private DialogCommonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // There are zero local fields because nothing is observed, which is why onFieldChange always
    // returns false.
    super(bindingComponent, root, 0
        , (MaterialButton) bindings[4]
        , (MaterialButton) bindings[5]
        , (MaterialCardView) bindings[6]
        , (TextView) bindings[3]
        , (TextView) bindings[2]
        );
    this.btnPrimaryAction.setTag(null);
    this.btnSecondaryAction.setTag(null);
    this.mboundView0 = (ScrollView) bindings[0];
    this.mboundView0.setTag(null);
    // The ImageView has no public field; it is reached only through mboundView1 in
    // executeBindings.
    this.mboundView1 = (ImageView) bindings[1];
    this.mboundView1.setTag(null);
    this.tvSubtitle.setTag(null);
    this.tvTitle.setTag(null);
    setRootTag(root);
    // Queues the first bind; until it runs, the views keep their layout defaults.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x2 alone passes the 0x3 test in executeBindings, so a full invalidation rebinds
      // everything even without a view model.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      setViewModel((CommonDialogViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable CommonDialogViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      // 0x1 also satisfies the 0x3 mask, so setting the same view model again still forces a
      // complete rebind.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so no change notice can mark anything dirty.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The mask is swapped out atomically, so a setViewModel call during the pass queues another
      // rebind instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean viewModelMainActionVisible = false;
    Function0<Unit> viewModelOnActionButtonClick = null;
    Function0<Unit> viewModelOnSecondaryActionClick = null;
    String viewModelItemSecondaryActionText = null;
    String viewModelItemMainActionText = null;
    boolean viewModelSecondaryActionVisible = false;
    String viewModelItemSubTitle = null;
    String viewModelItemTitle = null;
    // Stays 0 when the view model or item is null, and is still passed to setImage, boxed, along
    // with a null URL.
    int viewModelItemLogoRes = 0;
    DialogViewItem viewModelItem = null;
    String viewModelItemLogoUrl = null;
    boolean viewModelIsImageVisible = false;

    CommonDialogViewModel viewModel = mViewModel;
    // Both flags lead to the same work: every property is read, whether the view model changed or
    // everything was invalidated.
    if ((dirtyFlags & 0x3L) != 0) {



        // With a null view model, every local keeps its default. The buttons and image get false
        // visibility, and text and listeners are null.
        if (viewModel != null) {
          // read viewModel.item
          viewModelItem = viewModel.getItem();
          // read viewModel.isImageVisible
          viewModelIsImageVisible = viewModel.isImageVisible();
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
          // read viewModel.item.logoRes
          viewModelItemLogoRes = viewModelItem.getLogoRes();
          // read viewModel.item.logoUrl
          viewModelItemLogoUrl = viewModelItem.getLogoUrl();
          // read viewModel.item.secondaryActionText
          viewModelItemSecondaryActionText = viewModelItem.getSecondaryActionText();
        }
    }
    // batch finished
    if ((dirtyFlags & 0x3L) != 0) {

      this.btnPrimaryAction.setOnClickListener(ViewAdaptersKt.convertLambdaToClickListener(viewModelOnActionButtonClick));
      TextViewBindingAdapter.setText(this.btnPrimaryAction, viewModelItemMainActionText);
      ViewAdaptersKt.setVisible(this.btnPrimaryAction, viewModelMainActionVisible);
      this.btnSecondaryAction.setOnClickListener(ViewAdaptersKt.convertLambdaToClickListener(viewModelOnSecondaryActionClick));
      TextViewBindingAdapter.setText(this.btnSecondaryAction, viewModelItemSecondaryActionText);
      ViewAdaptersKt.setVisible(this.btnSecondaryAction, viewModelSecondaryActionVisible);
      // Image visibility comes from isImageVisible, not from whether a logo URL or resource is
      // present, and it is applied before the image is set.
      ViewAdaptersKt.setVisible(this.mboundView1, viewModelIsImageVisible);
      ImageViewAdaptersKt.setImage(this.mboundView1, viewModelItemLogoUrl, Integer.valueOf(viewModelItemLogoRes), null);
      TextViewBindingAdapter.setText(this.tvSubtitle, viewModelItemSubTitle);
      TextViewBindingAdapter.setText(this.tvTitle, viewModelItemTitle);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): null
    flag mapping end*/
}
