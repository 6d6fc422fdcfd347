/*
 * Connects the rating fragment's views to IssueRatingFragmentViewModel in both directions. Either
 * of two events sets a bit in mDirtyFlags and requests a rebind: setting the view model, or a
 * change in one of its four observed state flows. executeBindings then takes and clears those bits
 * under the lock and re-reads only the values whose bits are set. It moves the flow registrations
 * to the current flows and writes the views. User edits in the comment field and the rating bar
 * flow back through two InverseBindingListeners into commentText and ratingValue. The included
 * progress bar binding is invalidated, given the lifecycle owner, and executed together with this
 * binding.
 */
package io.drasalio.android.ticketing.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.databinding.adapters.RatingBarBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import io.drasalio.android.core.databinding.IncludeProgressBarBinding;
import io.drasalio.android.ticketing.BR;
import io.drasalio.core.dataBinding.bindingAdapter.ViewAdaptersKt;
import io.drasalio.ticketing.presentation.rating.IssueRatingFragmentViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.MutableStateFlow;

public class FragmentIssueRatingBindingImpl extends FragmentIssueRatingBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    // There are eleven slots in all. The include_progress_bar layout fills slot 5 under the root
    // in slot 0. sViewsWithIds places the five views known only by id in slots 6 to 10.
    sIncludes = new ViewDataBinding.IncludedLayouts(11);
    sIncludes.setIncludes(0, 
        new String[] {"include_progress_bar"},
        new int[] {5},
        new int[] {io.drasalio.android.core.R.layout.include_progress_bar});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(io.drasalio.android.ticketing.R.id.tvIssueRatingTitle, 6);
    sViewsWithIds.put(io.drasalio.android.ticketing.R.id.tvRatingBad, 7);
    sViewsWithIds.put(io.drasalio.android.ticketing.R.id.tvRatingGreat, 8);
    sViewsWithIds.put(io.drasalio.android.ticketing.R.id.tvCommentsTitle, 9);
    sViewsWithIds.put(io.drasalio.android.ticketing.R.id.layout_comment, 10);
  }

  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  @NonNull
  private final IncludeProgressBarBinding mboundView01;

  // listeners
  private InverseBindingListener inputCommentandroidTextAttrChanged = new InverseBindingListener() {
        // Runs when the user edits inputComment and copies the text into viewModel.commentText.
        @Override
        public void onChange() {
            // Inverse of viewModel.commentText.getValue()
            //         is viewModel.commentText.setValue((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(inputComment);
            // localize variables for thread safety
            IssueRatingFragmentViewModel viewModel = mViewModel;
            // If there is no view model or no commentText flow, the edit is not stored anywhere,
            // though the field still shows it.
            if (viewModel != null) {
                MutableStateFlow<java.lang.String> viewModelCommentText = viewModel.getCommentText();
                if (viewModelCommentText != null) {
                    viewModelCommentText.setValue(callbackArg_0);
                }
            }
        }
    };
  private InverseBindingListener ratingBarandroidRatingAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.ratingValue.getValue()
            //         is viewModel.ratingValue.setValue((java.lang.Float) callbackArg_0)
            float callbackArg_0 = ratingBar.getRating();
            // localize variables for thread safety
            IssueRatingFragmentViewModel viewModel = mViewModel;
            // This follows the comment listener's pattern. The bar's float rating goes into
            // ratingValue, and that flow's change then sets flag 0x4.
            if (viewModel != null) {
                MutableStateFlow<java.lang.Float> viewModelRatingValue = viewModel.getRatingValue();
                if (viewModelRatingValue != null) {
                    viewModelRatingValue.setValue(callbackArg_0);
                }
            }
        }
    };
  // Dirty flags
  private long mDirtyFlags = -1L;
  /**
   * Entry point used by the mapper. mapBindings walks the view tree once and fills the 11-slot
   * array, which the private constructor unpacks by index.
   */
  public FragmentIssueRatingBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private FragmentIssueRatingBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 4 is the number of observed flows, matching local field ids 0 to 3 in onFieldChange.
    // Slot to view: 1 is ratingBar, 2 is inputComment, 3 is the submit button, 4 is the cancel
    // button, and 6 to 10 are the id-only views.
    super(bindingComponent, root, 4
      , (MaterialButton) bindings[4]
      , (MaterialButton) bindings[3]
      , (TextInputEditText) bindings[2]
      , (TextInputLayout) bindings[10]
      , (RatingBar) bindings[1]
      , (TextView) bindings[9]
      , (TextView) bindings[6]
      , (TextView) bindings[7]
      , (TextView) bindings[8]
      );
    // Clearing the tags on the bound views leaves a tag only on the root, which setRootTag points
    // at this binding.
    this.btnCancelRating.setTag(null);
    this.btnSubmitRating.setTag(null);
    this.inputComment.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView01 = (IncludeProgressBarBinding) bindings[5];
    // Registers the include so its bindings are tracked as part of this binding.
    setContainedBinding(this.mboundView01);
    this.ratingBar.setTag(null);
    setRootTag(root);
    // Every view is written and both listeners are installed on the first executeBindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Setting only 0x20 is enough, because every mask tested in executeBindings contains 0x20.
        // For example, 0x20 & 0x31 is nonzero, so all values are re-read and the listeners
        // reinstalled.
        mDirtyFlags = 0x20L;
    }
    mboundView01.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // A binding is pending while any local flag is set or while the include has pending work
        // of its own.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (mboundView01.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only the viewModel variable belongs to this layout. Any other id returns false.
    if (BR.viewModel == variableId) {
      setViewModel((IssueRatingFragmentViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable IssueRatingFragmentViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Every per-flow mask (0x30, 0x31, 0x32, 0x34, 0x38) contains 0x10. A new view model
      // therefore re-reads all values and click handlers, but the text and rating listeners,
      // guarded by 0x20 alone, are left as they are.
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passing the owner on keeps the include under the same lifecycle as this binding.
    mboundView01.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateStateFlowRegistration: 0 is canRate, 1 commentText,
    // 2 ratingValue, 3 isLoading. Returning true requests a rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelCanRate((MutableStateFlow<java.lang.Boolean>) object, fieldId);
      case 1 :
        return onChangeViewModelCommentText((MutableStateFlow<java.lang.String>) object, fieldId);
      case 2 :
        return onChangeViewModelRatingValue((MutableStateFlow<java.lang.Float>) object, fieldId);
      case 3 :
        return onChangeViewModelIsLoading((MutableStateFlow<java.lang.Boolean>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelCanRate(MutableStateFlow<java.lang.Boolean> ViewModelCanRate,
      int fieldId) {
    // Only a whole-object change (BR._all) sets flag 0x1. Any other field id returns false and
    // causes no rebind.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelCommentText(MutableStateFlow<java.lang.String> ViewModelCommentText,
      int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelRatingValue(MutableStateFlow<java.lang.Float> ViewModelRatingValue,
      int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelIsLoading(MutableStateFlow<java.lang.Boolean> ViewModelIsLoading,
      int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Copying and zeroing the flags under the lock means a change that arrives during this pass
    // sets fresh bits for the next pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    // The view model is read once. A view model set during this pass sets 0x10 again, so the next
    // pass picks it up.
    IssueRatingFragmentViewModel viewModel = mViewModel;
    // These defaults apply when the view model or a flow is null: rating 0, booleans false, text
    // and handlers null.
    float viewModelRatingValueGetValue = 0.0f;
    java.lang.String viewModelCommentTextGetValue = null;
    java.lang.String viewModelBtnCancelTitle = null;
    Function0<Unit> viewModelOnCancelRatingClick = null;
    Function0<Unit> viewModelOnSubmitRatingClick = null;
    boolean viewModelIsLoadingGetValue = false;
    boolean viewModelCanRateGetValue = false;

        // Each block below handles only its own flow. For example, with dirtyFlags 0x4 only the
        // 0x34 blocks run, and the rating bar is the only view updated.
        if ((dirtyFlags & 0x3fL) != 0) {
                if ((dirtyFlags & 0x30L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.onSubmitRatingClick
                        viewModelOnSubmitRatingClick = viewModel.getOnSubmitRatingClick();
                        // read viewModel.onCancelRatingClick
                        viewModelOnCancelRatingClick = viewModel.getOnCancelRatingClick();
                        // read viewModel.btnCancelTitle
                        viewModelBtnCancelTitle = viewModel.getBtnCancelTitle();
                    }
                }
                if ((dirtyFlags & 0x31L) != 0) {
                    MutableStateFlow<java.lang.Boolean> viewModelCanRate = null;
                    if (viewModel != null) {
                        // read viewModel.canRate
                        viewModelCanRate = viewModel.getCanRate();
                    }
                    // Moves the observer in slot 0 to the current canRate flow, or to none when
                    // that flow is null, so a replaced view model stops driving this view.
                    ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelCanRate);
                    // read viewModel.canRate.getValue()
                    viewModelCanRateGetValue = ViewDataBinding.safeUnbox(viewModelCanRate != null ? viewModelCanRate.getValue() : null);
                }
                if ((dirtyFlags & 0x32L) != 0) {
                    MutableStateFlow<java.lang.String> viewModelCommentText = null;
                    if (viewModel != null) {
                        // read viewModel.commentText
                        viewModelCommentText = viewModel.getCommentText();
                    }
                    ViewDataBindingKtx.updateStateFlowRegistration(this, 1, viewModelCommentText);
                    // With no flow, the text stays null, and the field is set to null below.
                    if (viewModelCommentText != null) {
                        // read viewModel.commentText.getValue()
                        viewModelCommentTextGetValue = viewModelCommentText.getValue();
                    }
                }
                if ((dirtyFlags & 0x34L) != 0) {
                    MutableStateFlow<java.lang.Float> viewModelRatingValue = null;
                    if (viewModel != null) {
                        // read viewModel.ratingValue
                        viewModelRatingValue = viewModel.getRatingValue();
                    }
                    ViewDataBindingKtx.updateStateFlowRegistration(this, 2, viewModelRatingValue);
                    // read viewModel.ratingValue.getValue()
                    viewModelRatingValueGetValue = ViewDataBinding.safeUnbox(viewModelRatingValue != null ? viewModelRatingValue.getValue() : null);
                }
                if ((dirtyFlags & 0x38L) != 0) {
                    MutableStateFlow<java.lang.Boolean> viewModelIsLoading = null;
                    if (viewModel != null) {
                        // read viewModel.isLoading
                        viewModelIsLoading = viewModel.isLoading();
                    }
                    ViewDataBindingKtx.updateStateFlowRegistration(this, 3, viewModelIsLoading);
                    // read viewModel.isLoading.getValue()
                    viewModelIsLoadingGetValue = ViewDataBinding.safeUnbox(viewModelIsLoading != null ? viewModelIsLoading.getValue() : null);
                }
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // Click handlers and the cancel title depend only on the view model object, so they
            // are rebound under 0x30 and not on flow emissions.
            this.btnCancelRating.setOnClickListener(ViewAdaptersKt.convertLambdaToClickListener(viewModelOnCancelRatingClick));
            TextViewBindingAdapter.setText(this.btnCancelRating, viewModelBtnCancelTitle);
            this.btnSubmitRating.setOnClickListener(ViewAdaptersKt.convertLambdaToClickListener(viewModelOnSubmitRatingClick));
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // Submit is enabled only while canRate holds true. A missing flow disables it.
            this.btnSubmitRating.setEnabled(viewModelCanRateGetValue);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            TextViewBindingAdapter.setText(this.inputComment, viewModelCommentTextGetValue);
        }
        // The text watcher and rating listener are installed only under 0x20, that is, at
        // construction or after invalidateAll.
        if ((dirtyFlags & 0x20L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.inputComment, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, inputCommentandroidTextAttrChanged);
            RatingBarBindingAdapter.setListeners(this.ratingBar, (RatingBarBindingAdapter.OnRatingChanged)null, ratingBarandroidRatingAttrChanged);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            // The include's progress bar follows isLoading. The value is applied by the include's
            // own pass in executeBindingsOn below.
            this.mboundView01.setIsVisible(viewModelIsLoadingGetValue);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // With no view model, the rating bar is reset to 0.
            RatingBarBindingAdapter.setRating(this.ratingBar, viewModelRatingValueGetValue);
        }
        // Runs the include's pending bindings after this binding's own, so the isVisible value set
        // above takes effect in the same pass.
        executeBindingsOn(mboundView01);
  }
  /* flag mapping
        flag 0 (0x1L): viewModel.canRate
        flag 1 (0x2L): viewModel.commentText
        flag 2 (0x4L): viewModel.ratingValue
        flag 3 (0x8L): viewModel.isLoading
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
