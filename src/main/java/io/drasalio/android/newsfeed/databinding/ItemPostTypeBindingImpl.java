/*
 * Keeps the post-type item's card, checked text and title in step with a PostTypeItemViewModel.
 * Three dirty bits record what changed: 0x1 a new value from the view model's isTypeSelected flow,
 * 0x2 a new view model, and 0x4 a full invalidation. Setters and the flow callback set bits and
 * request a rebind. executeBindings later copies and clears the bits under the same lock and
 * writes only the views those bits touch. The constructor ends with invalidateAll, so the first
 * pass writes every view.
 */
package io.drasalio.android.newsfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;

import io.drasalio.android.newsfeed.BR;
import io.drasalio.android.newsfeed.R;

public class ItemPostTypeBindingImpl extends ItemPostTypeBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Only the linear layout is found by id, at index 2, so mapBindings fills bindings[2] with it,
    // and the card and checked text fill indices 0 and 1.
    sViewsWithIds.put(R.id.linear, 2);
  }

  public ItemPostTypeBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // The array size of 3 is the highest index used (2) plus one.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ItemPostTypeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local field reserves slot 0 for the isTypeSelected flow watched in executeBindings.
    super(bindingComponent, root, 1
        , (androidx.cardview.widget.CardView) bindings[0]
        , (android.widget.CheckedTextView) bindings[1]
        , (android.widget.LinearLayout) bindings[2]
        );
    this.cardView.setTag(null);
    this.checkedTextView.setTag(null);
    setRootTag(root);
    // Schedules the first bind, so the views are written even before any view model is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigning 0x4 replaces the all-ones starting value, and that bit alone passes both the
        // 0x7 and 0x6 masks, so every view is refreshed.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any nonzero bit, including the all-ones starting value, means a bind is still owed.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only the viewModel variable is handled; any other id leaves the binding unchanged and
    // returns false.
    if (BR.viewModel == variableId) {
      setViewModel((io.drasalio.newsfeed.presentation.createPost.PostTypeItemViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable io.drasalio.newsfeed.presentation.createPost.PostTypeItemViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Bit 0x2 makes the next pass re-read the title, the click handler and the selection flow of
      // the new model.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Slot 0 is the only observed field; any other slot returns false and triggers no rebind.
        return onChangeViewModelIsTypeSelected((kotlinx.coroutines.flow.MutableStateFlow<Boolean>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelIsTypeSelected(kotlinx.coroutines.flow.MutableStateFlow<Boolean> ViewModelIsTypeSelected, int fieldId) {
    // Only a whole-object change (BR._all) sets bit 0x1 and returns true, which makes the base
    // class request a rebind.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copying and then zeroing under the lock means a change arriving mid-bind sets fresh bits for
    // a later pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    kotlin.jvm.functions.Function0<kotlin.Unit> viewModelOnItemClick = null;
    java.lang.String viewModelTitle = null;
    io.drasalio.newsfeed.presentation.createPost.PostTypeItemViewModel viewModel = mViewModel;
    boolean viewModelIsTypeSelectedGetJavaLangObjectNull = false;
    kotlinx.coroutines.flow.MutableStateFlow<java.lang.Boolean> viewModelIsTypeSelected = null;
    java.lang.Object viewModelIsTypeSelectedGetJavaLangObject = null;

    if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.isTypeSelected
                    viewModelIsTypeSelected = viewModel.isTypeSelected();
                }
                // Points slot 0 at the current model's flow, or at null when there is no model, so
                // emissions are watched only from the flow in use.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelIsTypeSelected);


                if (viewModelIsTypeSelected != null) {
                    // read viewModel.isTypeSelected.getValue()
                    viewModelIsTypeSelectedGetJavaLangObject = viewModelIsTypeSelected.getValue();
                }


                // read ViewDataBinding.safeUnbox(viewModel.isTypeSelected.getValue())
                viewModelIsTypeSelectedGetJavaLangObjectNull = androidx.databinding.ViewDataBinding.safeUnbox((java.lang.Boolean) viewModelIsTypeSelectedGetJavaLangObject);


        if ((dirtyFlags & 0x6L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.onItemClick
                        viewModelOnItemClick = viewModel.getOnItemClick();
                        // read viewModel.title
                        viewModelTitle = viewModel.getTitle();
                    }
        }
    }
    // The title and click handler depend only on the view model itself: dirtyFlags 0x1 gives 0x1 &
    // 0x6 = 0, so a flow emission skips this block and only setChecked runs.
    if ((dirtyFlags & 0x6L) != 0) {

        this.cardView.setOnClickListener(io.drasalio.core.dataBinding.bindingAdapter.ViewAdaptersKt.convertLambdaToClickListener(viewModelOnItemClick));
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.checkedTextView, viewModelTitle);
    }
    if ((dirtyFlags & 0x7L) != 0) {

        this.checkedTextView.setChecked(viewModelIsTypeSelectedGetJavaLangObjectNull);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.isTypeSelected
      flag 1 (0x2L): viewModel
      flag 2 (0x4L): null
    flag mapping end*/
}
