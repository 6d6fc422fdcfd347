/*
 * Binds an AirfobFragmentViewModel to the fragment_airfob views. The Bluetooth-off flag drives
 * accessBtText visibility, the info text and info-visible flag drive accessInfoText, the card view
 * model goes to the included card binding, and the loading flag drives the included progress bar.
 * Setters and change callbacks only set bits in mDirtyFlags; executeBindings later takes and
 * clears those bits and refreshes just the views they cover. Each StateFlow is observed under
 * local field id 1 to 5 and the card under id 0, so a change reaches onFieldChange, becomes a
 * dirty bit, and is applied on the next pass.
 */
package io.drasalio.android.acs.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;

import io.drasalio.android.acs.BR;

public class FragmentAirfobBindingImpl extends FragmentAirfobBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Five view slots; the root in slot 0 holds both includes, item_card in slot 3 and
    // include_progress_bar in slot 4.
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    sIncludes.setIncludes(0, 
            new String[] {"item_card", "include_progress_bar"},
            new int[] {3, 4},
            new int[] {io.drasalio.android.acs.R.layout.item_card,
                io.drasalio.android.core.R.layout.include_progress_bar});
    // No views are located by id alone.
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  private final io.drasalio.android.core.databinding.IncludeProgressBarBinding mboundView01;

  public FragmentAirfobBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the inflated tree and fills a five-element array: the root, the two
    // TextViews in slots 1 and 2, and the two included bindings in slots 3 and 4.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private FragmentAirfobBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 6 observable slots: 0 for the card binding and 1 to 5 for the view model's flows, matching
    // the cases in onFieldChange.
    super(bindingComponent, root, 6
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (io.drasalio.android.acs.databinding.ItemCardBinding) bindings[3]
        );
    // The tags only served to locate the views during mapBindings and are cleared once the views
    // are found.
    this.accessBtText.setTag(null);
    this.accessInfoText.setTag(null);
    // Both includes are registered as contained bindings, and invalidateAll, hasPendingBindings
    // and setLifecycleOwner forward to them explicitly below.
    setContainedBinding(this.card);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView01 = (io.drasalio.android.core.databinding.IncludeProgressBarBinding) bindings[4];
    setContainedBinding(this.mboundView01);
    setRootTag(root);
    // Marks everything dirty, so the first executeBindings pass fills every view even if no view
    // model has been set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x80 is the full-refresh bit and is part of every view mask in executeBindings.
        // Assigning instead of OR-ing drops narrower bits already set, since they are covered
        // anyway.
        mDirtyFlags = 0x80L;
    }
    card.invalidateAll();
    mboundView01.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Work is pending if this binding or either include has dirty bits; the lock keeps the read
    // consistent with setters on other threads.
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (card.hasPendingBindings()) {
        return true;
    }
    if (mboundView01.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only the viewModel variable belongs to this layout; any other id returns false so the caller
    // knows it was not applied.
    if (BR.viewModel == variableId) {
      setViewModel((io.drasalio.acs.presentation.airfob.AirfobFragmentViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable io.drasalio.acs.presentation.airfob.AirfobFragmentViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // 0x40 is part of every view mask in executeBindings, so a new view model re-reads all five
      // flows and re-registers their observers. Example: with only 0x40 set, 0x40 & 0xc8 is
      // nonzero, so the loading block runs.
      mDirtyFlags |= 0x40L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    // The included bindings receive the same owner, so their observers follow the same lifecycle
    // as this binding's.
    super.setLifecycleOwner(lifecycleOwner);
    card.setLifecycleOwner(lifecycleOwner);
    mboundView01.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Ids match the registrations made in executeBindings. A true result tells the base class a
    // rebind is needed, and unknown ids return false.
    switch (localFieldId) {
      case 0 :
        return onChangeCard((io.drasalio.android.acs.databinding.ItemCardBinding) object, fieldId);
      case 1 :
        return onChangeViewModelInfoText((kotlinx.coroutines.flow.MutableStateFlow<java.lang.String>) object, fieldId);
      case 2 :
        return onChangeViewModelIsBluetoothOff((kotlinx.coroutines.flow.MutableStateFlow<java.lang.Boolean>) object, fieldId);
      case 3 :
        return onChangeViewModelIsLoading((kotlinx.coroutines.flow.MutableStateFlow<java.lang.Boolean>) object, fieldId);
      case 4 :
        return onChangeViewModelCardViewModel((kotlinx.coroutines.flow.MutableStateFlow<io.drasalio.acs.presentation.cards.CardItemViewModel>) object, fieldId);
      case 5 :
        return onChangeViewModelIsInfoVisible((kotlinx.coroutines.flow.MutableStateFlow<java.lang.Boolean>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeCard(io.drasalio.android.acs.databinding.ItemCardBinding Card, int fieldId) {
    // Only BR._all is handled. Bit 0x1 lies outside the 0xfe mask, so it refreshes none of this
    // binding's own views; the card catches up through executeBindingsOn at the end of
    // executeBindings.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelInfoText(kotlinx.coroutines.flow.MutableStateFlow<java.lang.String> ViewModelInfoText, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelIsBluetoothOff(kotlinx.coroutines.flow.MutableStateFlow<java.lang.Boolean> ViewModelIsBluetoothOff, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelIsLoading(kotlinx.coroutines.flow.MutableStateFlow<java.lang.Boolean> ViewModelIsLoading, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelCardViewModel(kotlinx.coroutines.flow.MutableStateFlow<io.drasalio.acs.presentation.cards.CardItemViewModel> ViewModelCardViewModel, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelIsInfoVisible(kotlinx.coroutines.flow.MutableStateFlow<java.lang.Boolean> ViewModelIsInfoVisible, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copying and clearing the flags under the lock means a change arriving mid-pass sets fresh
    // bits for the next pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // These defaults stand when the view model or a flow is null: null text, a null card view
    // model, and false for each flag.
    java.lang.String viewModelInfoTextGet = null;
    kotlinx.coroutines.flow.MutableStateFlow<java.lang.Boolean> viewModelIsBluetoothOff = null;
    boolean safeUnboxViewModelIsBluetoothOffGet = false;
    boolean safeUnboxViewModelIsLoadingGet = false;
    io.drasalio.acs.presentation.airfob.AirfobFragmentViewModel viewModel = mViewModel;
    boolean safeUnboxViewModelIsInfoVisibleGet = false;
    kotlinx.coroutines.flow.MutableStateFlow<java.lang.String> viewModelInfoText = null;
    kotlinx.coroutines.flow.MutableStateFlow<io.drasalio.acs.presentation.cards.CardItemViewModel> viewModelCardViewModel = null;
    kotlinx.coroutines.flow.MutableStateFlow<java.lang.Boolean> viewModelIsInfoVisible = null;
    kotlinx.coroutines.flow.MutableStateFlow<java.lang.Boolean> viewModelIsLoading = null;
    java.lang.Boolean viewModelIsBluetoothOffGet = null;
    java.lang.Boolean viewModelIsLoadingGet = null;
    io.drasalio.acs.presentation.cards.CardItemViewModel viewModelCardViewModelGet = null;
    java.lang.Boolean viewModelIsInfoVisibleGet = null;

    // 0xfe is every bit except the card's 0x1. Each inner mask is one flow's bit plus 0x40 and
    // 0x80. Example: infoText emitting sets 0x2, so only the 0xc2 block and the text write run.
    if ((dirtyFlags & 0xfeL) != 0) {


        if ((dirtyFlags & 0xc2L) != 0) {
          if (viewModel != null) {
            // read viewModel.infoText
            viewModelInfoText = viewModel.getInfoText();
          }
          // Called even when the flow is null, so a flow from a replaced view model stops being
          // observed and the new one, if any, is watched under id 1.
          ViewDataBindingKtx.updateStateFlowRegistration(this, 1, viewModelInfoText);


          if (viewModelInfoText != null) {
            // read viewModel.infoText.getValue()
            viewModelInfoTextGet = viewModelInfoText.getValue();
          }
        }
        if ((dirtyFlags & 0xc4L) != 0) {
          if (viewModel != null) {
            // read viewModel.isBluetoothOff
            viewModelIsBluetoothOff = viewModel.isBluetoothOff();
          }
          ViewDataBindingKtx.updateStateFlowRegistration(this, 2, viewModelIsBluetoothOff);


          // safeUnbox below turns a null Boolean into false, so a missing view model or flow value
          // yields false rather than an unboxing exception.
          if (viewModelIsBluetoothOff != null) {
            // read viewModel.isBluetoothOff.getValue()
            viewModelIsBluetoothOffGet = viewModelIsBluetoothOff.getValue();
          }


          // read safeUnbox(viewModel.isBluetoothOff.getValue())
          safeUnboxViewModelIsBluetoothOffGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsBluetoothOffGet);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
          if (viewModel != null) {
            // read viewModel.isLoading
            viewModelIsLoading = viewModel.isLoading();
          }
          ViewDataBindingKtx.updateStateFlowRegistration(this, 3, viewModelIsLoading);


          if (viewModelIsLoading != null) {
            // read viewModel.isLoading.getValue()
            viewModelIsLoadingGet = viewModelIsLoading.getValue();
          }


          // read safeUnbox(viewModel.isLoading.getValue())
          safeUnboxViewModelIsLoadingGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsLoadingGet);
        }
        // The card view model is not unboxed; null passes straight to the card binding.
        if ((dirtyFlags & 0xd0L) != 0) {
          if (viewModel != null) {
            // read viewModel.cardViewModel
            viewModelCardViewModel = viewModel.getCardViewModel();
          }
          ViewDataBindingKtx.updateStateFlowRegistration(this, 4, viewModelCardViewModel);


          if (viewModelCardViewModel != null) {
            // read viewModel.cardViewModel.getValue()
            viewModelCardViewModelGet = viewModelCardViewModel.getValue();
          }
        }
        if ((dirtyFlags & 0xe0L) != 0) {
          if (viewModel != null) {
            // read viewModel.isInfoVisible
            viewModelIsInfoVisible = viewModel.isInfoVisible();
          }
          ViewDataBindingKtx.updateStateFlowRegistration(this, 5, viewModelIsInfoVisible);


          if (viewModelIsInfoVisible != null) {
            // read viewModel.isInfoVisible.getValue()
            viewModelIsInfoVisibleGet = viewModelIsInfoVisible.getValue();
          }


          // read safeUnbox(viewModel.isInfoVisible.getValue())
          safeUnboxViewModelIsInfoVisibleGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsInfoVisibleGet);
        }
    }
    // batch finished
    if ((dirtyFlags & 0xc4L) != 0) {
      // Writes come after all reads, each guarded by the same mask as its read, so a view is
      // touched only when its source flow, the view model, or the full-refresh bit changed.
      io.drasalio.core.dataBinding.bindingAdapter.ViewAdaptersKt.setVisible(this.accessBtText, safeUnboxViewModelIsBluetoothOffGet);
    }
    if ((dirtyFlags & 0xc2L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.accessInfoText, viewModelInfoTextGet);
    }
    // accessInfoText is bound twice: text follows infoText (0x2) and visibility follows
    // isInfoVisible (0x20), and either can update without the other.
    if ((dirtyFlags & 0xe0L) != 0) {
      io.drasalio.core.dataBinding.bindingAdapter.ViewAdaptersKt.setVisible(this.accessInfoText, safeUnboxViewModelIsInfoVisibleGet);
    }
    if ((dirtyFlags & 0xd0L) != 0) {
      this.card.setViewModel(viewModelCardViewModelGet);
    }
    if ((dirtyFlags & 0xc8L) != 0) {
      this.mboundView01.setIsVisible(safeUnboxViewModelIsLoadingGet);
    }
    // Runs the includes' pending bindings now, including the view model just handed to the card,
    // so they update in the same pass as this layout.
    executeBindingsOn(card);
    executeBindingsOn(mboundView01);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
