/*
 * Binds the cards screen's layout to an AcsFragmentViewModel. It finds the views once, watches
 * twelve of the view model's StateFlows, and on each rebind copies their values into button
 * visibility, the card list, the loading indicator and the swipe-refresh state. Each flow change
 * sets one bit of mDirtyFlags through onFieldChange, setViewModel sets bit 0x1000 and
 * invalidateAll sets bit 0x2000. executeBindings takes and clears those bits under the object's
 * lock, then refreshes only the views whose bits are set. Click lambdas become listeners, two
 * buttons route through numbered callbacks, and the refresh state flows back through an inverse
 * listener.
 */
package io.drasalio.android.acs.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;

import io.drasalio.android.acs.BR;

/**
 * Implements OnClickListener.Listener so that the two callback objects built in the constructor
 * can hand each click back to this binding with their source id. The view fields it updates are
 * inherited from FragmentAcsBinding.
 */
public class FragmentAcsBindingImpl extends FragmentAcsBinding implements io.drasalio.android.acs.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 18 is the size of the bindings array that mapBindings fills, so slots run from 0 to 17.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(18);
        // Slot 1, the ConstraintLayout kept as mboundView1, holds one include. The include's
        // binding lands in slot 13, which the constructor reads as mboundView12.
        sIncludes.setIncludes(1, 
            new String[] {"include_progress_bar"},
            new int[] {13},
            new int[] {io.drasalio.android.core.R.layout.include_progress_bar});
        // These views have an id but no binding expression. mapBindings still stores each one at
        // the slot given here (14 to 17) so that the superclass constructor receives them.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(io.drasalio.android.acs.R.id.image_nothing, 14);
        sViewsWithIds.put(io.drasalio.android.acs.R.id.acsMethodsContainer, 15);
        sViewsWithIds.put(io.drasalio.android.acs.R.id.text_nothing_here, 16);
        // The ComposeView at slot 17 is only handed to the superclass, and nothing in this class
        // binds it.
        sViewsWithIds.put(io.drasalio.android.acs.R.id.how_it_works_compose, 17);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    /**
     * The Group at slot 11, whose visibility follows viewModel.nothingVisible.
     */
    @NonNull
    private final androidx.constraintlayout.widget.Group mboundView11;
    /**
     * The included progress-bar binding. Its loading state arrives through setIsVisible, and its
     * own pass runs at the end of executeBindings.
     */
    @NonNull
    private final io.drasalio.android.core.databinding.IncludeProgressBarBinding mboundView12;
    /**
     * Listener for btnSettings with source id 2. It is created once and attached only when flag
     * 0x2000 is set.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    /**
     * Listener for btnHowItWorks with source id 1, routed to _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // listeners
    private InverseBindingListener swipeRefreshLayoutrefreshingAttrChanged = new InverseBindingListener() {
        // Runs when the swipe layout reports a refreshing change and copies the layout's state
        // into viewModel.refreshing. That write sets flag 0x100, so the next pass pushes the same
        // value back to the layout and keeps the two sides in step.
        @Override
        public void onChange() {
            // Inverse of viewModel.refreshing
            boolean swipeRefreshLayoutrefreshingAttrGet = io.drasalio.core.dataBinding.bindingAdapter.SwipeRefreshLayoutKt.getRefreshingStateFromBinding(swipeRefreshLayout);
            // viewModel
            io.drasalio.acs.presentation.cards.AcsFragmentViewModel viewModel = mViewModel;
            // With no view model bound, the layout's new state is dropped and nothing is written.
            if (viewModel != null) {
                // viewModel.refreshing
                kotlinx.coroutines.flow.MutableStateFlow<java.lang.Boolean> viewModelRefreshing = viewModel.getRefreshing();
                if (viewModelRefreshing != null) {
                    viewModelRefreshing.setValue(swipeRefreshLayoutrefreshingAttrGet);
                }
            }
        }
    };

    /**
     * mapBindings walks root once and returns the 18 located views and include bindings, indexed
     * by slot.
     */
    public FragmentAcsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    /**
     * The casts assume that each slot holds the view type named here, and a mismatch throws
     * ClassCastException.
     */
    private FragmentAcsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 12 is the number of observable slots, which matches cases 0 to 11 in onFieldChange.
        super(bindingComponent, root, 12
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[8]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[9]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[10]
            , (androidx.compose.ui.platform.ComposeView) bindings[17]
            , (android.widget.ImageView) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[12]
            );
        // Each bound view's tag is reset to null once mapBindings has located it.
        this.addAccessyAcs.setTag(null);
        this.addAirfobAcs.setTag(null);
        this.addHidAcs.setTag(null);
        this.addParakeyAcs.setTag(null);
        this.addSaltoAcs.setTag(null);
        this.btnAddCard.setTag(null);
        this.btnHowItWorks.setTag(null);
        this.btnSettings.setTag(null);
        // Slots 1, 11 and 13 are not passed to the superclass, so this class keeps them in its own
        // fields.
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (androidx.constraintlayout.widget.Group) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (io.drasalio.android.core.databinding.IncludeProgressBarBinding) bindings[13];
        // Registers the include as a child of this binding.
        setContainedBinding(this.mboundView12);
        this.recyclerCards.setTag(null);
        this.swipeRefreshLayout.setTag(null);
        this.textStartAddCard.setTag(null);
        // Ties root to this binding so that the binding can be found again from the root view.
        setRootTag(root);
        // listeners
        mCallback2 = new io.drasalio.android.acs.generated.callback.OnClickListener(this, 2);
        // Both callbacks exist before invalidateAll schedules the first pass, and that pass
        // attaches them.
        mCallback1 = new io.drasalio.android.acs.generated.callback.OnClickListener(this, 1);
        // Replaces the field's all-ones starting value with just 0x2000 and schedules the first
        // full pass.
        invalidateAll();
    }

    /**
     * Forces a full rebind of this binding and of the included one.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only bit 0x2000 still refreshes every view, because each mask tested in
                // executeBindings contains 0x2000 (for example, 0x3001 & 0x2000 is nonzero). It is
                // also the only bit that reattaches the two callback listeners.
                mDirtyFlags = 8192L;
        }
        // The include keeps its own dirty flags, so it has to be invalidated separately.
        mboundView12.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true when either this binding or the include still has changes that have not been
     * applied.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView12.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Accepts only the viewModel variable id. Any other id returns false and the value is ignored.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (BR.viewModel == variableId) {
                // The cast throws ClassCastException if an object that is not an
                // AcsFragmentViewModel is passed under this id.
                setViewModel((io.drasalio.acs.presentation.cards.AcsFragmentViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    /**
     * Stores the view model without observing the object itself. Flag 0x1000 makes the next pass
     * re-read every flow and lambda, since each executeBindings mask except the bare 0x2000 one
     * includes 0x1000.
     */
    @Override
    public void setViewModel(@Nullable io.drasalio.acs.presentation.cards.AcsFragmentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        // Announces the viewModel property change to observers of this binding, then schedules a
        // pass.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Forwarded so that the include tracks the same lifecycle owner as this binding.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView12.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Maps an observable slot, as registered by updateStateFlowRegistration in executeBindings, to
     * its dirty bit: slot n sets bit 1 << n. For example, slot 8 (refreshing) sets 0x100. An
     * unknown slot returns false and marks nothing.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelAddHidVisibility((kotlinx.coroutines.flow.MutableStateFlow<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelAddParakeyVisibility((kotlinx.coroutines.flow.MutableStateFlow<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelAcsList((kotlinx.coroutines.flow.MutableStateFlow<kotlinx.collections.immutable.ImmutableList<io.drasalio.core.presentation.base.viewmodel.BaseItemViewModel>>) object, fieldId);
            case 3 :
                return onChangeViewModelIsLoading((kotlinx.coroutines.flow.MutableStateFlow<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelAddCardHelperTextVisibility((kotlinx.coroutines.flow.StateFlow<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelAddAccessyVisibility((kotlinx.coroutines.flow.MutableStateFlow<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelIsOpenSettingsVisible((kotlinx.coroutines.flow.MutableStateFlow<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeViewModelAddAirfobVisibility((kotlinx.coroutines.flow.MutableStateFlow<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeViewModelRefreshing((kotlinx.coroutines.flow.MutableStateFlow<java.lang.Boolean>) object, fieldId);
            case 9 :
                return onChangeViewModelAddSaltoVisibility((kotlinx.coroutines.flow.MutableStateFlow<java.lang.Boolean>) object, fieldId);
            case 10 :
                return onChangeViewModelNothingVisible((kotlinx.coroutines.flow.MutableStateFlow<java.lang.Boolean>) object, fieldId);
            case 11 :
                return onChangeViewModelPlusButtonVisibility((kotlinx.coroutines.flow.StateFlow<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler marks its bit only when fieldId is BR._all. Any other field id returns false
     * and leaves the flags unchanged.
     */
    private boolean onChangeViewModelAddHidVisibility(kotlinx.coroutines.flow.MutableStateFlow<java.lang.Boolean> ViewModelAddHidVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAddParakeyVisibility(kotlinx.coroutines.flow.MutableStateFlow<java.lang.Boolean> ViewModelAddParakeyVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAcsList(kotlinx.coroutines.flow.MutableStateFlow<kotlinx.collections.immutable.ImmutableList<io.drasalio.core.presentation.base.viewmodel.BaseItemViewModel>> ViewModelAcsList, int fieldId) {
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
    private boolean onChangeViewModelAddCardHelperTextVisibility(kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> ViewModelAddCardHelperTextVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAddAccessyVisibility(kotlinx.coroutines.flow.MutableStateFlow<java.lang.Boolean> ViewModelAddAccessyVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsOpenSettingsVisible(kotlinx.coroutines.flow.MutableStateFlow<java.lang.Boolean> ViewModelIsOpenSettingsVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAddAirfobVisibility(kotlinx.coroutines.flow.MutableStateFlow<java.lang.Boolean> ViewModelAddAirfobVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 is also reached when the inverse listener writes to the refreshing flow after a
     * user pull.
     */
    private boolean onChangeViewModelRefreshing(kotlinx.coroutines.flow.MutableStateFlow<java.lang.Boolean> ViewModelRefreshing, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAddSaltoVisibility(kotlinx.coroutines.flow.MutableStateFlow<java.lang.Boolean> ViewModelAddSaltoVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNothingVisible(kotlinx.coroutines.flow.MutableStateFlow<java.lang.Boolean> ViewModelNothingVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPlusButtonVisibility(kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> ViewModelPlusButtonVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Reads the view model's lambdas and flows for the dirty bits, then applies them to the views.
     * Each view update is guarded by the same mask as the read that feeds it.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the lock means a flow that changes during this pass
        // sets a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so that the whole pass works from a single view model reference.
        io.drasalio.acs.presentation.cards.AcsFragmentViewModel viewModel = mViewModel;
        // Every local starts as null or false. A value stays at that default when its flow is not
        // re-read or no view model is bound, but it is applied only to views whose bits caused the
        // read.
        kotlin.jvm.functions.Function0<kotlin.Unit> viewModelOnAddAcsMethodClick = null;
        kotlin.jvm.functions.Function0<kotlin.Unit> viewModelOnAddAccessy = null;
        kotlin.jvm.functions.Function0<kotlin.Unit> viewModelOnRefreshListener = null;
        kotlin.jvm.functions.Function0<kotlin.Unit> viewModelOnAddHid = null;
        kotlin.jvm.functions.Function0<kotlin.Unit> viewModelOnAddAirfob = null;
        kotlin.jvm.functions.Function0<kotlin.Unit> viewModelOnAddSalto = null;
        kotlin.jvm.functions.Function0<kotlin.Unit> viewModelOnAddParakey = null;
        kotlinx.coroutines.flow.MutableStateFlow<java.lang.Boolean> viewModelAddHidVisibility = null;
        kotlinx.coroutines.flow.MutableStateFlow<java.lang.Boolean> viewModelAddParakeyVisibility = null;
        kotlinx.coroutines.flow.MutableStateFlow<kotlinx.collections.immutable.ImmutableList<io.drasalio.core.presentation.base.viewmodel.BaseItemViewModel>> viewModelAcsList = null;
        kotlinx.coroutines.flow.MutableStateFlow<java.lang.Boolean> viewModelIsLoading = null;
        kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> viewModelAddCardHelperTextVisibility = null;
        kotlinx.coroutines.flow.MutableStateFlow<java.lang.Boolean> viewModelAddAccessyVisibility = null;
        kotlinx.coroutines.flow.MutableStateFlow<java.lang.Boolean> viewModelIsOpenSettingsVisible = null;
        kotlinx.coroutines.flow.MutableStateFlow<java.lang.Boolean> viewModelAddAirfobVisibility = null;
        kotlinx.coroutines.flow.MutableStateFlow<java.lang.Boolean> viewModelRefreshing = null;
        kotlinx.coroutines.flow.MutableStateFlow<java.lang.Boolean> viewModelAddSaltoVisibility = null;
        kotlinx.coroutines.flow.MutableStateFlow<java.lang.Boolean> viewModelNothingVisible = null;
        kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> viewModelPlusButtonVisibility = null;
        kotlinx.collections.immutable.ImmutableList<io.drasalio.core.presentation.base.viewmodel.BaseItemViewModel> viewModelAcsListGetValue = null;
        java.lang.Boolean viewModelAddHidVisibilityValue = null;
        java.lang.Boolean viewModelAddParakeyVisibilityValue = null;
        java.lang.Boolean viewModelIsLoadingValue = null;
        java.lang.Boolean viewModelAddCardHelperTextVisibilityValue = null;
        java.lang.Boolean viewModelAddAccessyVisibilityValue = null;
        java.lang.Boolean viewModelIsOpenSettingsVisibleValue = null;
        java.lang.Boolean viewModelAddAirfobVisibilityValue = null;
        java.lang.Boolean viewModelRefreshingValue = null;
        java.lang.Boolean viewModelAddSaltoVisibilityValue = null;
        java.lang.Boolean viewModelNothingVisibleValue = null;
        java.lang.Boolean viewModelPlusButtonVisibilityValue = null;
        boolean viewModelAddHidVisibilityGetValue = false;
        boolean viewModelAddParakeyVisibilityGetValue = false;
        boolean viewModelIsLoadingGetValue = false;
        boolean viewModelAddCardHelperTextVisibilityGetValue = false;
        boolean viewModelAddAccessyVisibilityGetValue = false;
        boolean viewModelIsOpenSettingsVisibleGetValue = false;
        boolean viewModelAddAirfobVisibilityGetValue = false;
        boolean viewModelRefreshingGetValue = false;
        boolean viewModelAddSaltoVisibilityGetValue = false;
        boolean viewModelNothingVisibleGetValue = false;
        boolean viewModelPlusButtonVisibilityGetValue = false;

        // 0x3fff covers all fourteen bits. With none set, only the include's pass at the end runs.
        if ((dirtyFlags & 0x3fffL) != 0) {
            // The lambdas are not observable, so they are re-read only when the view model is
            // replaced (0x1000) or on a full invalidate (0x2000).
            if ((dirtyFlags & 0x3000L) != 0) {
                if (viewModel != null) {
                    // read the click and refresh lambdas of viewModel
                    viewModelOnAddAcsMethodClick = viewModel.getOnAddAcsMethodClick();
                    viewModelOnAddAccessy = viewModel.getOnAddAccessy();
                    viewModelOnRefreshListener = viewModel.getOnRefreshListener();
                    viewModelOnAddHid = viewModel.getOnAddHid();
                    viewModelOnAddAirfob = viewModel.getOnAddAirfob();
                    viewModelOnAddSalto = viewModel.getOnAddSalto();
                    viewModelOnAddParakey = viewModel.getOnAddParakey();
                }
            }
            // The same pattern repeats for each flow below. Fetch the flow, register slot 0 on it
            // so that later emissions reach onFieldChange case 0, read its current value, and
            // unbox it with safeUnbox, which turns null into false.
            if((dirtyFlags & 0x3001L) != 0) {
                if (viewModel != null) {
                    // read viewModel.addHidVisibility
                    viewModelAddHidVisibility = viewModel.getAddHidVisibility();
                }
                // With a null view model the flow is null here, and slot 0 is registered with
                // null.
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelAddHidVisibility);


                if (viewModelAddHidVisibility != null) {
                    // read viewModel.addHidVisibility.getValue()
                    viewModelAddHidVisibilityValue = viewModelAddHidVisibility.getValue();
                }


                // read viewModel.addHidVisibility.getValue()
                viewModelAddHidVisibilityGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelAddHidVisibilityValue);
            }
            if((dirtyFlags & 0x3002L) != 0) {
                if (viewModel != null) {
                    // read viewModel.addParakeyVisibility
                    viewModelAddParakeyVisibility = viewModel.getAddParakeyVisibility();
                }
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 1, viewModelAddParakeyVisibility);


                if (viewModelAddParakeyVisibility != null) {
                    // read viewModel.addParakeyVisibility.getValue()
                    viewModelAddParakeyVisibilityValue = viewModelAddParakeyVisibility.getValue();
                }


                // read viewModel.addParakeyVisibility.getValue()
                viewModelAddParakeyVisibilityGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelAddParakeyVisibilityValue);
            }
            // The list is not unboxed, so when the view model or flow is null,
            // viewModelAcsListGetValue stays null and goes to the recycler call as null.
            if((dirtyFlags & 0x3004L) != 0) {
                if (viewModel != null) {
                    // read viewModel.acsList
                    viewModelAcsList = viewModel.getAcsList();
                }
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 2, viewModelAcsList);


                if (viewModelAcsList != null) {
                    // read viewModel.acsList.getValue()
                    viewModelAcsListGetValue = viewModelAcsList.getValue();
                }
            }
            if((dirtyFlags & 0x3008L) != 0) {
                if (viewModel != null) {
                    // read viewModel.isLoading
                    viewModelIsLoading = viewModel.isLoading();
                }
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 3, viewModelIsLoading);


                if (viewModelIsLoading != null) {
                    // read viewModel.isLoading.getValue()
                    viewModelIsLoadingValue = viewModelIsLoading.getValue();
                }


                // read viewModel.isLoading.getValue()
                viewModelIsLoadingGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsLoadingValue);
            }
            if((dirtyFlags & 0x3010L) != 0) {
                if (viewModel != null) {
                    // read viewModel.addCardHelperTextVisibility
                    viewModelAddCardHelperTextVisibility = viewModel.getAddCardHelperTextVisibility();
                }
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 4, viewModelAddCardHelperTextVisibility);


                if (viewModelAddCardHelperTextVisibility != null) {
                    // read viewModel.addCardHelperTextVisibility.getValue()
                    viewModelAddCardHelperTextVisibilityValue = viewModelAddCardHelperTextVisibility.getValue();
                }


                // read viewModel.addCardHelperTextVisibility.getValue()
                viewModelAddCardHelperTextVisibilityGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelAddCardHelperTextVisibilityValue);
            }
            if((dirtyFlags & 0x3020L) != 0) {
                if (viewModel != null) {
                    // read viewModel.addAccessyVisibility
                    viewModelAddAccessyVisibility = viewModel.getAddAccessyVisibility();
                }
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 5, viewModelAddAccessyVisibility);


                if (viewModelAddAccessyVisibility != null) {
                    // read viewModel.addAccessyVisibility.getValue()
                    viewModelAddAccessyVisibilityValue = viewModelAddAccessyVisibility.getValue();
                }


                // read viewModel.addAccessyVisibility.getValue()
                viewModelAddAccessyVisibilityGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelAddAccessyVisibilityValue);
            }
            if((dirtyFlags & 0x3040L) != 0) {
                if (viewModel != null) {
                    // read viewModel.isOpenSettingsVisible
                    viewModelIsOpenSettingsVisible = viewModel.isOpenSettingsVisible();
                }
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 6, viewModelIsOpenSettingsVisible);


                if (viewModelIsOpenSettingsVisible != null) {
                    // read viewModel.isOpenSettingsVisible.getValue()
                    viewModelIsOpenSettingsVisibleValue = viewModelIsOpenSettingsVisible.getValue();
                }


                // read viewModel.isOpenSettingsVisible.getValue()
                viewModelIsOpenSettingsVisibleGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsOpenSettingsVisibleValue);
            }
            if((dirtyFlags & 0x3080L) != 0) {
                if (viewModel != null) {
                    // read viewModel.addAirfobVisibility
                    viewModelAddAirfobVisibility = viewModel.getAddAirfobVisibility();
                }
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 7, viewModelAddAirfobVisibility);


                if (viewModelAddAirfobVisibility != null) {
                    // read viewModel.addAirfobVisibility.getValue()
                    viewModelAddAirfobVisibilityValue = viewModelAddAirfobVisibility.getValue();
                }


                // read viewModel.addAirfobVisibility.getValue()
                viewModelAddAirfobVisibilityGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelAddAirfobVisibilityValue);
            }
            // The refreshing flow is read like the others; its value becomes the layout's
            // refreshing state further down.
            if((dirtyFlags & 0x3100L) != 0) {
                if (viewModel != null) {
                    // read viewModel.refreshing
                    viewModelRefreshing = viewModel.getRefreshing();
                }
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 8, viewModelRefreshing);


                if (viewModelRefreshing != null) {
                    // read viewModel.refreshing.getValue()
                    viewModelRefreshingValue = viewModelRefreshing.getValue();
                }


                // read viewModel.refreshing.getValue()
                viewModelRefreshingGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelRefreshingValue);
            }
            if((dirtyFlags & 0x3200L) != 0) {
                if (viewModel != null) {
                    // read viewModel.addSaltoVisibility
                    viewModelAddSaltoVisibility = viewModel.getAddSaltoVisibility();
                }
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 9, viewModelAddSaltoVisibility);


                if (viewModelAddSaltoVisibility != null) {
                    // read viewModel.addSaltoVisibility.getValue()
                    viewModelAddSaltoVisibilityValue = viewModelAddSaltoVisibility.getValue();
                }


                // read viewModel.addSaltoVisibility.getValue()
                viewModelAddSaltoVisibilityGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelAddSaltoVisibilityValue);
            }
            if((dirtyFlags & 0x3400L) != 0) {
                if (viewModel != null) {
                    // read viewModel.nothingVisible
                    viewModelNothingVisible = viewModel.getNothingVisible();
                }
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 10, viewModelNothingVisible);


                if (viewModelNothingVisible != null) {
                    // read viewModel.nothingVisible.getValue()
                    viewModelNothingVisibleValue = viewModelNothingVisible.getValue();
                }


                // read viewModel.nothingVisible.getValue()
                viewModelNothingVisibleGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelNothingVisibleValue);
            }
            // plusButtonVisibility is typed as a read-only StateFlow, and it controls btnAddCard.
            if((dirtyFlags & 0x3800L) != 0) {
                if (viewModel != null) {
                    // read viewModel.plusButtonVisibility
                    viewModelPlusButtonVisibility = viewModel.getPlusButtonVisibility();
                }
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 11, viewModelPlusButtonVisibility);


                if (viewModelPlusButtonVisibility != null) {
                    // read viewModel.plusButtonVisibility.getValue()
                    viewModelPlusButtonVisibilityValue = viewModelPlusButtonVisibility.getValue();
                }


                // read viewModel.plusButtonVisibility.getValue()
                viewModelPlusButtonVisibilityGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelPlusButtonVisibilityValue);
            }
        }
        // Rebuilds all seven click and refresh listeners from the lambdas fetched above. With no
        // view model, each lambda passed to the conversion is null.
        if ((dirtyFlags & 0x3000L) != 0) {
            this.addAccessyAcs.setOnClickListener(io.drasalio.core.dataBinding.bindingAdapter.ViewAdaptersKt.convertLambdaToClickListener(viewModelOnAddAccessy));
            this.addAirfobAcs.setOnClickListener(io.drasalio.core.dataBinding.bindingAdapter.ViewAdaptersKt.convertLambdaToClickListener(viewModelOnAddAirfob));
            this.addHidAcs.setOnClickListener(io.drasalio.core.dataBinding.bindingAdapter.ViewAdaptersKt.convertLambdaToClickListener(viewModelOnAddHid));
            this.addParakeyAcs.setOnClickListener(io.drasalio.core.dataBinding.bindingAdapter.ViewAdaptersKt.convertLambdaToClickListener(viewModelOnAddParakey));
            this.addSaltoAcs.setOnClickListener(io.drasalio.core.dataBinding.bindingAdapter.ViewAdaptersKt.convertLambdaToClickListener(viewModelOnAddSalto));
            this.btnAddCard.setOnClickListener(io.drasalio.core.dataBinding.bindingAdapter.ViewAdaptersKt.convertLambdaToClickListener(viewModelOnAddAcsMethodClick));
            // The inverse listener is passed along with the refresh callback so that the layout's
            // refreshing changes reach onChange and from there the view model.
            io.drasalio.core.dataBinding.bindingAdapter.SwipeRefreshLayoutKt.setRefreshListener(this.swipeRefreshLayout, io.drasalio.core.dataBinding.bindingAdapter.SwipeRefreshLayoutKt.convertLambdaToSwipeRefreshLayoutListener(viewModelOnRefreshListener), swipeRefreshLayoutrefreshingAttrChanged);
        }
        // For each button, the visibility value was read in this same pass under the same mask.
        // With a null view model, false is passed to setVisible.
        if ((dirtyFlags & 0x3020L) != 0) {
            io.drasalio.core.dataBinding.bindingAdapter.ViewAdaptersKt.setVisible(this.addAccessyAcs, viewModelAddAccessyVisibilityGetValue);
        }
        if ((dirtyFlags & 0x3080L) != 0) {
            io.drasalio.core.dataBinding.bindingAdapter.ViewAdaptersKt.setVisible(this.addAirfobAcs, viewModelAddAirfobVisibilityGetValue);
        }
        if ((dirtyFlags & 0x3001L) != 0) {
            io.drasalio.core.dataBinding.bindingAdapter.ViewAdaptersKt.setVisible(this.addHidAcs, viewModelAddHidVisibilityGetValue);
        }
        if ((dirtyFlags & 0x3002L) != 0) {
            io.drasalio.core.dataBinding.bindingAdapter.ViewAdaptersKt.setVisible(this.addParakeyAcs, viewModelAddParakeyVisibilityGetValue);
        }
        if ((dirtyFlags & 0x3200L) != 0) {
            io.drasalio.core.dataBinding.bindingAdapter.ViewAdaptersKt.setVisible(this.addSaltoAcs, viewModelAddSaltoVisibilityGetValue);
        }
        if ((dirtyFlags & 0x3800L) != 0) {
            io.drasalio.core.dataBinding.bindingAdapter.ViewAdaptersKt.setVisible(this.btnAddCard, viewModelPlusButtonVisibilityGetValue);
        }
        // Only a full invalidate reattaches these two listeners. The callbacks read mViewModel at
        // click time, so a new view model needs no reattachment.
        if ((dirtyFlags & 0x2000L) != 0) {
            this.btnHowItWorks.setOnClickListener(mCallback1);
            this.btnSettings.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x3040L) != 0) {
            io.drasalio.core.dataBinding.bindingAdapter.ViewAdaptersKt.setVisible(this.btnSettings, viewModelIsOpenSettingsVisibleGetValue);
        }
        if ((dirtyFlags & 0x3400L) != 0) {
            // The Group's visibility follows nothingVisible, unboxed to false when the value is
            // null.
            io.drasalio.core.dataBinding.bindingAdapter.ViewAdaptersKt.setVisible(this.mboundView11, viewModelNothingVisibleGetValue);
        }
        if ((dirtyFlags & 0x3008L) != 0) {
            // The include receives the loading state as a variable and applies it in its own pass.
            this.mboundView12.setIsVisible(viewModelIsLoadingGetValue);
        }
        if ((dirtyFlags & 0x3004L) != 0) {
            io.drasalio.core.dataBinding.bindingAdapter.RecyclerViewAdaptersKt.setupRecyclerViewViewModelItems(this.recyclerCards, viewModelAcsListGetValue, null);
        }
        if ((dirtyFlags & 0x3100L) != 0) {
            // Pushes viewModel.refreshing to the layout. A change that the layout itself made
            // comes back here after onChange wrote it into the flow.
            io.drasalio.core.dataBinding.bindingAdapter.SwipeRefreshLayoutKt.setRefreshingState(this.swipeRefreshLayout, viewModelRefreshingGetValue);
        }
        if ((dirtyFlags & 0x3010L) != 0) {
            io.drasalio.core.dataBinding.bindingAdapter.ViewAdaptersKt.setVisible(this.textStartAddCard, viewModelAddCardHelperTextVisibilityGetValue);
        }
        // Runs the include's pass after its variable is set, so the loading state takes effect
        // within this same pass.
        executeBindingsOn(mboundView12);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        io.drasalio.acs.presentation.cards.AcsFragmentViewModel viewModel = mViewModel;



        // sourceId is the id the callback object was created with: 1 for btnHowItWorks and 2 for
        // btnSettings. Any other id does nothing.
        switch(sourceId) {
            case 1: {
                // viewModel.setHowItWorksVisibility(true)
                // viewModel
                io.drasalio.acs.presentation.cards.AcsFragmentViewModel viewModel_1 = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull_1 = false;



                // The view model is read from mViewModel at click time, so the current view model
                // is used even if it changed after the listener was attached.
                viewModelJavaLangObjectNull_1 = (viewModel_1) != (null);
                // A click that arrives while no view model is bound is ignored.
                if (viewModelJavaLangObjectNull_1) {

                    // Always passes true, so this handler can only turn the explanation on.
                    viewModel_1.setHowItWorksVisibility(true);
                }
                break;
            }
            case 2: {
                // viewModel.openSettings()

                viewModelJavaLangObjectNull = (viewModel) != (null);
                // Uses the outer local read at the start of the method, which comes from the same
                // mViewModel field.
                if (viewModelJavaLangObjectNull) {




                    // Runs only while a view model is bound. With none bound, the click is
                    // ignored.
                    viewModel.openSettings();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.addHidVisibility
        flag 1 (0x2L): viewModel.addParakeyVisibility
        flag 2 (0x4L): viewModel.acsList
        flag 3 (0x8L): viewModel.isLoading
        flag 4 (0x10L): viewModel.addCardHelperTextVisibility
        flag 5 (0x20L): viewModel.addAccessyVisibility
        flag 6 (0x40L): viewModel.isOpenSettingsVisible
        flag 7 (0x80L): viewModel.addAirfobVisibility
        flag 8 (0x100L): viewModel.refreshing
        flag 9 (0x200L): viewModel.addSaltoVisibility
        flag 10 (0x400L): viewModel.nothingVisible
        flag 11 (0x800L): viewModel.plusButtonVisibility
        flag 12 (0x1000L): viewModel
        flag 13 (0x2000L): null
    flag mapping end*/
}
