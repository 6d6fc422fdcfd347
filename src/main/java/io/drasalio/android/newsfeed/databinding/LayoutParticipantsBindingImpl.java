/*
 * Binds a ParticipantsPreviewViewModel onto a row of four avatar ImageViews, a View and a TextView
 * for an overflow count, and a click listener on the enclosing block. setViewModel and
 * invalidateAll set bits in mDirtyFlags and request a rebind. The data binding runtime later calls
 * executeBindings, which takes and clears those bits, re-reads only the view-model values whose
 * bits are set, and pushes them to the views. Ten MutableStateFlow properties are observed under
 * local ids 0 to 9. When one of them emits, onFieldChange turns its id into the matching bit, so
 * the next pass refreshes only that value. mDirtyFlags is the shared state, and every read or
 * write of it is guarded by synchronized(this).
 */
package io.drasalio.android.newsfeed.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;

import io.drasalio.android.newsfeed.BR;
import io.drasalio.core.dataBinding.bindingAdapter.ViewAdaptersKt;

public class LayoutParticipantsBindingImpl extends LayoutParticipantsBinding  {

    /**
     * Null because this layout has no included layouts, so mapBindings has no nested bindings to
     * build.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because no view is looked up by id alone; every view that is used is reached through
     * its binding slot index instead.
     */
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * Slots 1 to 4 hold the four avatar images, in reverse order of the view-model items:
     * mboundView1 shows item3 and mboundView4 shows item0.
     */
    private final android.widget.ImageView mboundView1;
    private final android.widget.ImageView mboundView2;
    private final android.widget.ImageView mboundView3;
    private final android.widget.ImageView mboundView4;
    /**
     * Its visibility follows itemMoreVisibility, the same flag that drives mboundView6.
     */
    private final android.view.View mboundView5;
    /**
     * Shows the moreCount text, and shares its visibility with mboundView5.
     */
    private final android.widget.TextView mboundView6;

    public LayoutParticipantsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings fills an array of 7 slots, one per bound view from index 0 to 6, and the
        // private constructor reads that array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LayoutParticipantsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 10 is the number of observable local fields. It must match the ids 0 to 9 used by
        // updateStateFlowRegistration and by onFieldChange. The FrameLayout in slot 0 is handed to
        // the superclass.
        super(bindingComponent, root, 10
            , (android.widget.FrameLayout) bindings[0]
            );
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        // Each bound view's tag is cleared once it has been captured, so the binding tags from the
        // layout do not stay on the views.
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.view.View) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.participantsBlock.setTag(null);
        // Links this binding to the root view. invalidateAll then schedules the first full bind,
        // which runs even before a view model is set; in that case the views get defaults (null
        // text, false visibility).
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites mDirtyFlags rather than OR-ing into it, and sets only flag 11
                // (0x800). Every mask in executeBindings includes 0x800, so this one bit makes
                // every block run. For example, 0x800 & 0xc39 is non-zero, so the placeholder and
                // border color are re-read as well.
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Looks only at this binding's own flags, since there are no child bindings. Until the
            // constructor calls invalidateAll, the field initializer of all ones makes this return
            // true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted. Any other id returns false and leaves the binding
        // unchanged, and a value of the wrong type fails on the cast.
        if (BR.viewModel == variableId) {
            setViewModel((io.drasalio.newsfeed.presentation.newsfeedList.ParticipantsPreviewViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(io.drasalio.newsfeed.presentation.newsfeedList.ParticipantsPreviewViewModel ViewModel) {
        // A null view model is allowed. Every getter read in executeBindings is guarded by a null
        // check, so the views fall back to null, false or 0, and every StateFlow registration is
        // dropped.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 10 (0x400) appears in every mask in executeBindings. Replacing the view model
            // therefore re-reads every property and moves each StateFlow listener from the old
            // flows to the new ones.
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id passed to updateStateFlowRegistration in executeBindings, and
        // each case sets bit 1 << id. The ids do not follow item order (item3Avatar is 0 and
        // item0Avatar is 4), so the ids, the bits and the flag mapping at the end must all be
        // changed together.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelItem3Avatar((kotlinx.coroutines.flow.MutableStateFlow<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelItem3Visibility((kotlinx.coroutines.flow.MutableStateFlow<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelItem2Visibility((kotlinx.coroutines.flow.MutableStateFlow<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelItem2Avatar((kotlinx.coroutines.flow.MutableStateFlow<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelItem0Avatar((kotlinx.coroutines.flow.MutableStateFlow<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelItem1Avatar((kotlinx.coroutines.flow.MutableStateFlow<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelItem0Visibility((kotlinx.coroutines.flow.MutableStateFlow<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeViewModelItem1Visibility((kotlinx.coroutines.flow.MutableStateFlow<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeViewModelItemMoreVisibility((kotlinx.coroutines.flow.MutableStateFlow<java.lang.Boolean>) object, fieldId);
            case 9 :
                return onChangeViewModelMoreCount((kotlinx.coroutines.flow.MutableStateFlow<java.lang.String>) object, fieldId);
        }
        // An unknown id returns false, which tells the runtime that nothing changed and no rebind
        // is needed.
        return false;
    }
    private boolean onChangeViewModelItem3Avatar(kotlinx.coroutines.flow.MutableStateFlow<java.lang.String> ViewModelItem3Avatar, int fieldId) {
        // A StateFlow emission arrives with BR._all. Returning true makes the runtime request a
        // rebind, and the bit that was set limits that rebind to this value. For example, an
        // emission on item3Avatar sets 0x1, and 0x1 & 0xc01 runs only the item3 avatar blocks plus
        // the placeholder read (0x1 & 0xc39).
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelItem3Visibility(kotlinx.coroutines.flow.MutableStateFlow<java.lang.Boolean> ViewModelItem3Visibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelItem2Visibility(kotlinx.coroutines.flow.MutableStateFlow<java.lang.Boolean> ViewModelItem2Visibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelItem2Avatar(kotlinx.coroutines.flow.MutableStateFlow<java.lang.String> ViewModelItem2Avatar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelItem0Avatar(kotlinx.coroutines.flow.MutableStateFlow<java.lang.String> ViewModelItem0Avatar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelItem1Avatar(kotlinx.coroutines.flow.MutableStateFlow<java.lang.String> ViewModelItem1Avatar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelItem0Visibility(kotlinx.coroutines.flow.MutableStateFlow<java.lang.Boolean> ViewModelItem0Visibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelItem1Visibility(kotlinx.coroutines.flow.MutableStateFlow<java.lang.Boolean> ViewModelItem1Visibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelItemMoreVisibility(kotlinx.coroutines.flow.MutableStateFlow<java.lang.Boolean> ViewModelItemMoreVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMoreCount(kotlinx.coroutines.flow.MutableStateFlow<java.lang.String> ViewModelMoreCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared inside one lock. A flow that emits while the views are
        // being updated sets a fresh bit and causes another pass, so no change is lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field variables
        java.lang.String viewModelMoreCount = null;
        kotlinx.coroutines.flow.MutableStateFlow<java.lang.String> viewModelItem3Avatar = null;
        int viewModelAvaBorderColor = 0;
        boolean viewModelItem3Visibility = false;
        boolean viewModelItem2Visibility = false;
        java.lang.String viewModelItem0AvatarGetValue = null;
        kotlin.jvm.functions.Function0 viewModelOnPreviewClick = null;
        boolean viewModelItem0Visibility = false;
        boolean viewModelItem1Visibility = false;
        boolean viewModelItemMoreVisibility = false;
        java.lang.String viewModelItem3AvatarGetValue = null;
        kotlinx.coroutines.flow.MutableStateFlow<java.lang.String> viewModelItem2Avatar = null;
        kotlinx.coroutines.flow.MutableStateFlow<java.lang.String> viewModelItem1Avatar = null;
        kotlinx.coroutines.flow.MutableStateFlow<java.lang.String> viewModelItem0Avatar = null;
        kotlinx.coroutines.flow.MutableStateFlow<java.lang.Boolean> viewModelItem2Visibility1 = null;
        java.lang.String viewModelItem2AvatarGetValue = null;
        kotlinx.coroutines.flow.MutableStateFlow<java.lang.Boolean> viewModelItem3Visibility1 = null;
        java.lang.String viewModelItem1AvatarGetValue = null;
        kotlinx.coroutines.flow.MutableStateFlow<java.lang.Boolean> viewModelItem0Visibility1 = null;
        kotlinx.coroutines.flow.MutableStateFlow<java.lang.Boolean> viewModelItem1Visibility1 = null;
        java.lang.Integer viewModelAvatarPlaceholder = null;
        kotlinx.coroutines.flow.MutableStateFlow<java.lang.Boolean> viewModelItemMoreVisibility1 = null;
        kotlinx.coroutines.flow.MutableStateFlow<java.lang.String> viewModelMoreCount1 = null;

        // mViewModel is read once, so this whole pass works from a single view-model instance even
        // if setViewModel runs at the same moment.
        io.drasalio.newsfeed.presentation.newsfeedList.ParticipantsPreviewViewModel viewModel = mViewModel;

        // 0xfff covers all twelve flags, 0 through 11.
        if ((dirtyFlags & 0xfffL) != 0) {


            // 0xc39 is the four avatar bits (0x1, 0x8, 0x10, 0x20) plus flags 10 and 11. The
            // placeholder and border color are read whenever any avatar is rebound, because every
            // setAvatarUrl call needs them. They are not observed themselves, so a change in them
            // only shows up through one of those bits.
            if ((dirtyFlags & 0xc39L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.avatarPlaceholder
                        viewModelAvatarPlaceholder = viewModel.getAvatarPlaceholder();
                        // read viewModel.avaBorderColor
                        viewModelAvaBorderColor = viewModel.getAvaBorderColor();
                    }
            }
            if ((dirtyFlags & 0xc01L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.item3Avatar
                        viewModelItem3Avatar = viewModel.getItem3Avatar();
                    }
                    // Runs even when viewModel is null. A null flow removes the listener at id 0,
                    // and a new flow replaces the old listener, so at most one flow is watched per
                    // id.
                    ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelItem3Avatar);

                    if (viewModelItem3Avatar != null) {
                        // read viewModel.item3Avatar.value
                        viewModelItem3AvatarGetValue = viewModelItem3Avatar.getValue();
                    }
            }
            if ((dirtyFlags & 0xc02L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.item3Visibility
                        viewModelItem3Visibility1 = viewModel.getItem3Visibility();
                    }
                    ViewDataBindingKtx.updateStateFlowRegistration(this, 1, viewModelItem3Visibility1);

                    if (viewModelItem3Visibility1 != null) {
                        // read viewModel.item3Visibility.value
                        viewModelItem3Visibility = androidx.databinding.ViewDataBinding.safeUnbox((java.lang.Boolean) viewModelItem3Visibility1.getValue());
                    }
            }
            if ((dirtyFlags & 0xc04L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.item2Visibility
                        viewModelItem2Visibility1 = viewModel.getItem2Visibility();
                    }
                    ViewDataBindingKtx.updateStateFlowRegistration(this, 2, viewModelItem2Visibility1);

                    if (viewModelItem2Visibility1 != null) {
                        // read viewModel.item2Visibility.value
                        viewModelItem2Visibility = androidx.databinding.ViewDataBinding.safeUnbox((java.lang.Boolean) viewModelItem2Visibility1.getValue());
                    }
            }
            if ((dirtyFlags & 0xc08L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.item2Avatar
                        viewModelItem2Avatar = viewModel.getItem2Avatar();
                    }
                    ViewDataBindingKtx.updateStateFlowRegistration(this, 3, viewModelItem2Avatar);

                    if (viewModelItem2Avatar != null) {
                        // read viewModel.item2Avatar.value
                        viewModelItem2AvatarGetValue = viewModelItem2Avatar.getValue();
                    }
            }
            if ((dirtyFlags & 0xc10L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.item0Avatar
                        viewModelItem0Avatar = viewModel.getItem0Avatar();
                    }
                    ViewDataBindingKtx.updateStateFlowRegistration(this, 4, viewModelItem0Avatar);

                    if (viewModelItem0Avatar != null) {
                        // read viewModel.item0Avatar.value
                        viewModelItem0AvatarGetValue = viewModelItem0Avatar.getValue();
                    }
            }
            if ((dirtyFlags & 0xc20L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.item1Avatar
                        viewModelItem1Avatar = viewModel.getItem1Avatar();
                    }
                    ViewDataBindingKtx.updateStateFlowRegistration(this, 5, viewModelItem1Avatar);

                    if (viewModelItem1Avatar != null) {
                        // read viewModel.item1Avatar.value
                        viewModelItem1AvatarGetValue = viewModelItem1Avatar.getValue();
                    }
            }
            // onPreviewClick is a plain property read only on flags 10 or 11. A new lambda set
            // later on the same view model is not picked up until setViewModel or invalidateAll
            // runs again.
            if ((dirtyFlags & 0xc00L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.onPreviewClick
                        viewModelOnPreviewClick = viewModel.getOnPreviewClick();
                    }
            }
            if ((dirtyFlags & 0xc40L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.item0Visibility
                        viewModelItem0Visibility1 = viewModel.getItem0Visibility();
                    }
                    ViewDataBindingKtx.updateStateFlowRegistration(this, 6, viewModelItem0Visibility1);

                    if (viewModelItem0Visibility1 != null) {
                        // read viewModel.item0Visibility.value
                        viewModelItem0Visibility = androidx.databinding.ViewDataBinding.safeUnbox((java.lang.Boolean) viewModelItem0Visibility1.getValue());
                    }
            }
            if ((dirtyFlags & 0xc80L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.item1Visibility
                        viewModelItem1Visibility1 = viewModel.getItem1Visibility();
                    }
                    ViewDataBindingKtx.updateStateFlowRegistration(this, 7, viewModelItem1Visibility1);

                    if (viewModelItem1Visibility1 != null) {
                        // read viewModel.item1Visibility.value
                        viewModelItem1Visibility = androidx.databinding.ViewDataBinding.safeUnbox((java.lang.Boolean) viewModelItem1Visibility1.getValue());
                    }
            }
            // 0xd00 is flag 8 plus flags 10 and 11. The value read here drives both mboundView5
            // and mboundView6.
            if ((dirtyFlags & 0xd00L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.itemMoreVisibility
                        viewModelItemMoreVisibility1 = viewModel.getItemMoreVisibility();
                    }
                    ViewDataBindingKtx.updateStateFlowRegistration(this, 8, viewModelItemMoreVisibility1);

                    if (viewModelItemMoreVisibility1 != null) {
                        // read viewModel.itemMoreVisibility.value
                        viewModelItemMoreVisibility = androidx.databinding.ViewDataBinding.safeUnbox((java.lang.Boolean) viewModelItemMoreVisibility1.getValue());
                    }
            }
            // 0xe00 is flag 9 plus flags 10 and 11. A null moreCount flow or a null value leaves
            // viewModelMoreCount as null, and that null is what gets passed to setText.
            if ((dirtyFlags & 0xe00L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.moreCount
                        viewModelMoreCount1 = viewModel.getMoreCount();
                    }
                    ViewDataBindingKtx.updateStateFlowRegistration(this, 9, viewModelMoreCount1);

                    if (viewModelMoreCount1 != null) {
                        // read viewModel.moreCount.value
                        viewModelMoreCount = viewModelMoreCount1.getValue();
                    }
            }
        }
        // The view updates use the same masks as the reads above, so each adapter receives only
        // values that were refreshed in this pass. Any other variable stays at its null, false or
        // 0 default and is never applied.
        if ((dirtyFlags & 0xc02L) != 0) {

            ViewAdaptersKt.setVisible(this.mboundView1, viewModelItem3Visibility);
        }
        if ((dirtyFlags & 0xc01L) != 0) {

            // viewModelAvatarPlaceholder and viewModelAvaBorderColor are always filled by the
            // 0xc39 block whenever this mask matches. That is because 0xc01 is a subset of 0xc39,
            // so the values passed here are never stale defaults while a view model is set.
            io.drasalio.core.dataBinding.bindingAdapter.ImageViewAdaptersKt.setAvatarUrl(this.mboundView1, viewModelItem3AvatarGetValue, null, true, viewModelAvatarPlaceholder, viewModelAvaBorderColor);
        }
        if ((dirtyFlags & 0xc04L) != 0) {

            ViewAdaptersKt.setVisible(this.mboundView2, viewModelItem2Visibility);
        }
        if ((dirtyFlags & 0xc08L) != 0) {

            io.drasalio.core.dataBinding.bindingAdapter.ImageViewAdaptersKt.setAvatarUrl(this.mboundView2, viewModelItem2AvatarGetValue, null, true, viewModelAvatarPlaceholder, viewModelAvaBorderColor);
        }
        if ((dirtyFlags & 0xc80L) != 0) {

            ViewAdaptersKt.setVisible(this.mboundView3, viewModelItem1Visibility);
        }
        if ((dirtyFlags & 0xc20L) != 0) {

            io.drasalio.core.dataBinding.bindingAdapter.ImageViewAdaptersKt.setAvatarUrl(this.mboundView3, viewModelItem1AvatarGetValue, null, true, viewModelAvatarPlaceholder, viewModelAvaBorderColor);
        }
        if ((dirtyFlags & 0xc40L) != 0) {

            ViewAdaptersKt.setVisible(this.mboundView4, viewModelItem0Visibility);
        }
        if ((dirtyFlags & 0xc10L) != 0) {

            io.drasalio.core.dataBinding.bindingAdapter.ImageViewAdaptersKt.setAvatarUrl(this.mboundView4, viewModelItem0AvatarGetValue, null, true, viewModelAvatarPlaceholder, viewModelAvaBorderColor);
        }
        if ((dirtyFlags & 0xd00L) != 0) {

            // One flag sets the visibility of both the separate view and the count text, so the
            // two always show or hide together.
            ViewAdaptersKt.setVisible(this.mboundView5, viewModelItemMoreVisibility);
            ViewAdaptersKt.setVisible(this.mboundView6, viewModelItemMoreVisibility);
        }
        if ((dirtyFlags & 0xe00L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, viewModelMoreCount);
        }
        if ((dirtyFlags & 0xc00L) != 0) {

            // When viewModelOnPreviewClick is null, that null is passed to
            // convertLambdaToClickListener, and whatever listener it returns replaces the previous
            // one.
            this.participantsBlock.setOnClickListener(ViewAdaptersKt.convertLambdaToClickListener(viewModelOnPreviewClick));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.item3Avatar
        flag 1 (0x2L): viewModel.item3Visibility
        flag 2 (0x4L): viewModel.item2Visibility
        flag 3 (0x8L): viewModel.item2Avatar
        flag 4 (0x10L): viewModel.item0Avatar
        flag 5 (0x20L): viewModel.item1Avatar
        flag 6 (0x40L): viewModel.item0Visibility
        flag 7 (0x80L): viewModel.item1Visibility
        flag 8 (0x100L): viewModel.itemMoreVisibility
        flag 9 (0x200L): viewModel.moreCount
        flag 10 (0x400L): viewModel
        flag 11 (0x800L): null
    flag mapping end*/
}
