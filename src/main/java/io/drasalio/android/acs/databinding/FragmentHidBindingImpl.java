/*
 * Keeps the views of the HID fragment layout in step with a HidFragmentViewModel whose state lives
 * in MutableStateFlow properties. Setting the view model or any flow emission sets a bit in
 * mDirtyFlags and asks for a rebind. executeBindings then takes and clears those bits under the
 * object's lock, re-reads only the flows whose bits are set and re-registers observers on them. It
 * then writes the results into the two text views, the activate button, the included card binding
 * and the included progress bar binding. The two included bindings are invalidated, given the
 * lifecycle owner and executed together with this binding.
 */
package io.drasalio.android.acs.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.drasalio.android.acs.BR;
import io.drasalio.android.acs.R;

/**
 * Concrete binding behind FragmentHidBinding; it adds the dirty-flag bookkeeping and the included
 * progress bar binding, which the base type does not expose.
 */
public class FragmentHidBindingImpl extends FragmentHidBinding {

    /**
     * Tells mapBindings that the root (index 0) holds two included layouts: item_card fills
     * binding slot 4 and include_progress_bar fills slot 5, so those slots hold child bindings
     * rather than plain views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Stays null here: no view is looked up by id alone, so every slot is filled from tagged views
     * or from the includes.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized to the same six binding slots that the constructor passes to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0,
            new String[] {"item_card", "include_progress_bar"},
            new int[] {4, 5},
            new int[] {R.layout.item_card, io.drasalio.android.core.R.layout.include_progress_bar});
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final io.drasalio.android.core.databinding.IncludeProgressBarBinding progressBarBinding;

    /**
     * Starts with every bit set, but the constructor's invalidateAll call replaces it with 0x100
     * before any binding pass runs.
     */
    private long mDirtyFlags = -1L;

    public FragmentHidBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns six slots: 0 is the root
        // ConstraintLayout, 1 to 3 are the bound views and 4 and 5 are the included bindings.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentHidBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, @NonNull Object[] bindings) {
        // The count of 7 sets aside local field ids 0 to 6, the same ids that onFieldChange
        // switches on and that executeBindings uses when registering flows.
        super(bindingComponent, root, 7
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (io.drasalio.android.acs.databinding.ItemCardBinding) bindings[4]
            );
        // These tags only served mapBindings in finding the views; clearing them leaves each
        // view's tag free after setup.
        this.accessBtText.setTag(null);
        this.accessInfoText.setTag(null);
        this.btnActivateCard.setTag(null);
        // Marks the included binding as nested in this one, so its rebind requests are routed
        // through this binding instead of scheduling their own pass.
        setContainedBinding(this.card);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressBarBinding = (io.drasalio.android.core.databinding.IncludeProgressBarBinding) bindings[5];
        setContainedBinding(this.progressBarBinding);
        // Stores this binding on the root view so the library can find it again from that view.
        setRootTag(root);
        // Forces the first binding pass to write every view, not just the ones whose flows have
        // emitted.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // 0x100 is flag 8, and every mask tested in executeBindings contains it (0x181, 0x184,
        // 0x188, 0x190, 0x180, 0x1a0, 0x1c0), so the next pass recomputes and rewrites everything.
        synchronized(this) {
                mDirtyFlags = 0x100L;
        }
        // The included bindings keep their own dirty flags, which this object's flags do not
        // cover, so they are invalidated separately.
        card.invalidateAll();
        progressBarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (card.hasPendingBindings()) {
            return true;
        }
        if (progressBarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((io.drasalio.acs.presentation.hid.HidFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable io.drasalio.acs.presentation.hid.HidFragmentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        card.setLifecycleOwner(lifecycleOwner);
        progressBarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelBtnActivateVisibility((kotlinx.coroutines.flow.MutableStateFlow<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeCard((io.drasalio.android.acs.databinding.ItemCardBinding) object, fieldId);
            case 2 :
                return onChangeViewModelInfoText((kotlinx.coroutines.flow.MutableStateFlow<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelCardViewModel((kotlinx.coroutines.flow.MutableStateFlow<io.drasalio.acs.presentation.cards.CardItemViewModel>) object, fieldId);
            case 4 :
                return onChangeViewModelIsInfoVisible((kotlinx.coroutines.flow.MutableStateFlow<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelIsBluetoothOff((kotlinx.coroutines.flow.MutableStateFlow<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelIsLoading((kotlinx.coroutines.flow.MutableStateFlow<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * A flow emission arrives with BR._all, which marks the whole value as changed; any other
     * fieldId leaves the flags untouched and returns false, so no rebind is scheduled.
     */
    private boolean onChangeViewModelBtnActivateVisibility(kotlinx.coroutines.flow.MutableStateFlow<java.lang.Boolean> ViewModelBtnActivateVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets flag 1 (0x2), which no mask in executeBindings tests, so the flag only keeps
     * hasPendingBindings true until the next pass clears it.
     */
    private boolean onChangeCard(io.drasalio.android.acs.databinding.ItemCardBinding Card, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelInfoText(kotlinx.coroutines.flow.MutableStateFlow<java.lang.String> ViewModelInfoText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCardViewModel(kotlinx.coroutines.flow.MutableStateFlow<io.drasalio.acs.presentation.cards.CardItemViewModel> ViewModelCardViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsInfoVisible(kotlinx.coroutines.flow.MutableStateFlow<java.lang.Boolean> ViewModelIsInfoVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsBluetoothOff(kotlinx.coroutines.flow.MutableStateFlow<java.lang.Boolean> ViewModelIsBluetoothOff, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsLoading(kotlinx.coroutines.flow.MutableStateFlow<java.lang.Boolean> ViewModelIsLoading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what the views receive when the view model or a flow is null: false
        // for every visibility and enabled state and null for the text and card view model.
        boolean btnActivateCardBooleanBtnActivateVisibility = false;
        java.lang.String infoTextValue = null;
        java.lang.String viewModelInfoTextGet = null;
        io.drasalio.acs.presentation.cards.CardItemViewModel viewModelCardViewModelGetValue = null;
        io.drasalio.acs.presentation.cards.CardItemViewModel viewModelCardViewModel = null;
        boolean booleanBtnEnabled = false;
        boolean accessInfoTextBooleanIsInfoVisible = false;
        kotlinx.coroutines.flow.MutableStateFlow<java.lang.Boolean> viewModelIsInfoVisible = null;
        // Read once, so the whole pass works against a single view model even if setViewModel runs
        // on another thread meanwhile.
        io.drasalio.acs.presentation.hid.HidFragmentViewModel viewModel = mViewModel;
        kotlinx.coroutines.flow.MutableStateFlow<java.lang.String> viewModelInfoText = null;
        kotlinx.coroutines.flow.MutableStateFlow<java.lang.Boolean> viewModelIsBluetoothOff = null;
        kotlinx.coroutines.flow.MutableStateFlow<java.lang.Boolean> btnActivateCardViewModelBtnActivateVisibility = null;
        kotlinx.coroutines.flow.MutableStateFlow<java.lang.Boolean> viewModelIsLoading = null;
        java.lang.Boolean viewModelIsBluetoothOffGet = null;
        kotlinx.coroutines.flow.MutableStateFlow<io.drasalio.acs.presentation.cards.CardItemViewModel> viewModelCardViewModel1 = null;
        java.lang.Boolean viewModelIsInfoVisibleGet = null;
        java.lang.Boolean viewModelIsLoadingGet = null;
        boolean accessInfoTextBoolean = false;
        kotlin.jvm.functions.Function0 viewModelOnClaimClick = null;
        boolean viewModelIsLoadingGetBooleanIsLoading1 = false;
        java.lang.Boolean viewModelBtnActivateVisibilityGet = null;

        // 0x1fd covers flags 0 and 2 to 8, which are every flag whose values must be read from the
        // view model; only the card flag (bit 1) is left out.
        if ((dirtyFlags & 0x1fdL) != 0) {


            // 0x181 is flag 0 (the btnActivateVisibility flow emitted) or flag 7 (a new view
            // model) or flag 8 (invalidateAll). For example, a pass started by setViewModel has
            // 0x80 set, and 0x80 & 0x181 is nonzero, so this block runs.
            if ((dirtyFlags & 0x181L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.btnActivateVisibility
                        btnActivateCardViewModelBtnActivateVisibility = viewModel.getBtnActivateVisibility();
                    }
                // Moves the observer in slot 0 onto the current flow, or drops it when the flow is
                // null. Later emissions from that flow come back as onFieldChange(0, ...).
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 0, btnActivateCardViewModelBtnActivateVisibility);


                    if (btnActivateCardViewModelBtnActivateVisibility != null) {
                        // read viewModel.btnActivateVisibility.value
                        viewModelBtnActivateVisibilityGet = btnActivateCardViewModelBtnActivateVisibility.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.btnActivateVisibility.getValue())
                    btnActivateCardBooleanBtnActivateVisibility = androidx.databinding.ViewDataBinding.safeUnbox(viewModelBtnActivateVisibilityGet);
            }
            // 0x184 is flag 2 (infoText emitted) combined with the view model and invalidate-all
            // flags.
            if ((dirtyFlags & 0x184L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.infoText
                        viewModelInfoText = viewModel.getInfoText();
                    }
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 2, viewModelInfoText);


                    if (viewModelInfoText != null) {
                        // read viewModel.infoText.value
                        viewModelInfoTextGet = viewModelInfoText.getValue();
                    }


                    // read viewModel.infoText.getValue()
                    infoTextValue = viewModelInfoTextGet;
            }
            // 0x188 covers flag 3, which is an emission of the cardViewModel flow.
            if ((dirtyFlags & 0x188L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.cardViewModel
                        viewModelCardViewModel1 = viewModel.getCardViewModel();
                    }
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 3, viewModelCardViewModel1);


                    if (viewModelCardViewModel1 != null) {
                        // read viewModel.cardViewModel.value
                        viewModelCardViewModelGetValue = viewModelCardViewModel1.getValue();
                    }


                    // read viewModel.cardViewModel.getValue()
                    viewModelCardViewModel = viewModelCardViewModelGetValue;
            }
            // 0x190 covers flag 4, which is an emission of the isInfoVisible flow.
            if ((dirtyFlags & 0x190L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.isInfoVisible
                        viewModelIsInfoVisible = viewModel.isInfoVisible();
                    }
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 4, viewModelIsInfoVisible);


                    if (viewModelIsInfoVisible != null) {
                        // read viewModel.isInfoVisible.value
                        viewModelIsInfoVisibleGet = viewModelIsInfoVisible.getValue();
                    }


                    // read viewModel.isInfoVisible.getValue()
                    accessInfoTextBooleanIsInfoVisible = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsInfoVisibleGet);
            }
            // onClaimClick is read as a plain value, not a flow, so no observer is registered for
            // it. It is re-read only when the view model is replaced or everything is invalidated
            // (0x180).
            if ((dirtyFlags & 0x180L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.onClaimClick
                        viewModelOnClaimClick = viewModel.getOnClaimClick();
                    }
            }
            // 0x1a0 covers flag 5; the unboxed isBluetoothOff value later drives the visibility of
            // accessBtText.
            if ((dirtyFlags & 0x1a0L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.isBluetoothOff
                        viewModelIsBluetoothOff = viewModel.isBluetoothOff();
                    }
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 5, viewModelIsBluetoothOff);


                    if (viewModelIsBluetoothOff != null) {
                        // read viewModel.isBluetoothOff.value
                        viewModelIsBluetoothOffGet = viewModelIsBluetoothOff.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isBluetoothOff.getValue())
                    accessInfoTextBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsBluetoothOffGet);
            }
            // 0x1c0 covers flag 6. One isLoading value feeds two views: for example, true gives
            // booleanBtnEnabled false (the button is disabled) and shows the progress bar.
            if ((dirtyFlags & 0x1c0L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.isLoading
                        viewModelIsLoading = viewModel.isLoading();
                    }
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 6, viewModelIsLoading);


                    if (viewModelIsLoading != null) {
                        // read viewModel.isLoading.value
                        viewModelIsLoadingGet = viewModelIsLoading.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isLoading.getValue())
                    viewModelIsLoadingGetBooleanIsLoading1 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsLoadingGet);
                    // read !androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isLoading.getValue())
                    booleanBtnEnabled = !viewModelIsLoadingGetBooleanIsLoading1;
            }
        }
        // The writing phase tests the same masks as the reading phase, so each view is touched
        // only when its own source or the whole view model changed.
        if ((dirtyFlags & 0x1a0L) != 0) {

            io.drasalio.core.dataBinding.bindingAdapter.ViewAdaptersKt.setVisible(this.accessBtText, accessInfoTextBoolean);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            // The library's setText adapter leaves the view alone when the new text equals the
            // current text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.accessInfoText, infoTextValue);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            io.drasalio.core.dataBinding.bindingAdapter.ViewAdaptersKt.setVisible(this.accessInfoText, accessInfoTextBooleanIsInfoVisible);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {

            this.btnActivateCard.setEnabled(booleanBtnEnabled);
            this.progressBarBinding.setIsVisible(viewModelIsLoadingGetBooleanIsLoading1);
        }
        if ((dirtyFlags & 0x180L) != 0) {

            // The listener is rebuilt only on a new view model or full invalidation; a later
            // change inside the same view model does not replace it.
            this.btnActivateCard.setOnClickListener(io.drasalio.core.dataBinding.bindingAdapter.ViewAdaptersKt.convertLambdaToClickListener(viewModelOnClaimClick));
        }
        if ((dirtyFlags & 0x181L) != 0) {

            io.drasalio.core.dataBinding.bindingAdapter.ViewAdaptersKt.setVisible(this.btnActivateCard, btnActivateCardBooleanBtnActivateVisibility);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            // Passes null to the card when the view model or its cardViewModel flow is null, or
            // when that flow holds null.
            this.card.setViewModel(viewModelCardViewModel);
        }
        // Runs the included bindings' pending work in this same pass, after the card has received
        // its view model above.
        executeBindingsOn(card);
        executeBindingsOn(progressBarBinding);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.btnActivateVisibility
        flag 1 (0x2L): card
        flag 2 (0x4L): viewModel.infoText
        flag 3 (0x8L): viewModel.cardViewModel
        flag 4 (0x10L): viewModel.isInfoVisible
        flag 5 (0x20L): viewModel.isBluetoothOff
        flag 6 (0x40L): viewModel.isLoading
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): null
    flag mapping end*/
}
