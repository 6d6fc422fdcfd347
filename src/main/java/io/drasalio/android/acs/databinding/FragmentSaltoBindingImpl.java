/*
 * Binds the Salto screen layout to a SaltoFragmentViewModel and to an included item_card binding
 * named card. The constructor maps the eight views, links card as a contained binding and marks
 * everything dirty. Two things set bits in mDirtyFlags and request a rebind: setViewModel, and the
 * StateFlow observers that executeBindings registers, whose local field ids onFieldChange turns
 * into bits. executeBindings takes and clears the bits under the lock, re-reads only the values
 * whose masks match, writes them to the views, and ends by running the card's own pending
 * bindings.
 */
package io.drasalio.android.acs.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBindingKtx;

import io.drasalio.android.acs.BR;

public class FragmentSaltoBindingImpl extends FragmentSaltoBinding  {

    /**
     * Describes the include at the root view, binding index 0: the item_card layout fills slot 5
     * of the eight-slot bindings array, and the constructor casts that slot to ItemCardBinding.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that have an id but no binding expression: videoView takes slot 6 and videoPlaceholder
     * slot 7, so they get references but never receive bound values.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"item_card"},
            new int[] {5},
            new int[] {io.drasalio.android.acs.R.layout.item_card});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(io.drasalio.android.acs.R.id.videoView, 6);
        sViewsWithIds.put(io.drasalio.android.acs.R.id.videoPlaceholder, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * mapBindings walks root once and fills an eight-element array using sIncludes and
     * sViewsWithIds; the private constructor unpacks it. Slots are 0 root layout, 1 title, 2 info,
     * 3 video card, 4 retry button, 5 card, 6 videoView and 7 placeholder.
     */
    public FragmentSaltoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentSaltoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observable local fields. These are ids 0 to 4, matching the cases
        // in onFieldChange.
        super(bindingComponent, root, 5
            , (android.widget.TextView) bindings[2]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (io.drasalio.android.acs.databinding.ItemCardBinding) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[3]
            , (android.view.View) bindings[7]
            , (android.widget.VideoView) bindings[6]
            );
        // Resets the tags on the views that carry expressions once mapBindings has located them;
        // videoView and videoPlaceholder are not touched here.
        this.accessInfo.setTag(null);
        this.accessRetry.setTag(null);
        this.accessTitle.setTag(null);
        // Links card to this binding as its container; its views are brought up to date from this
        // binding's pass through executeBindingsOn at the end of executeBindings.
        setContainedBinding(this.card);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.videoCardView.setTag(null);
        // Ties this binding to root, then invalidateAll schedules the first full pass.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces rather than ORs the flags with 0x40. That bit is part of every mask in
     * executeBindings, so the next pass re-reads every value. The card is invalidated as well.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        card.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if this binding has any dirty bit or the included card still has
     * bindings to run.
     */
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
        return false;
    }

    /**
     * Only BR.viewModel is accepted. Any other id changes nothing and returns false, and a value
     * of the wrong type fails at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((io.drasalio.acs.presentation.salto.SaltoFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x20 is in every mask of executeBindings, so a new or null view model re-reads all
     * values and re-registers each StateFlow observer on that model's flows.
     */
    @Override
    public void setViewModel(@Nullable io.drasalio.acs.presentation.salto.SaltoFragmentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Pass the lifecycle owner on to the included card binding
        card.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Ids 0, 2, 3 and 4 are the ones passed to updateStateFlowRegistration in executeBindings
     * (title, video visibility, retry visibility, info). Id 1 is the card, per the flag mapping.
     * Unknown ids return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitleText((kotlinx.coroutines.flow.MutableStateFlow<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeCard((io.drasalio.android.acs.databinding.ItemCardBinding) object, fieldId);
            case 2 :
                return onChangeViewModelVideoContainerVisibility((kotlinx.coroutines.flow.MutableStateFlow<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelRetryVisibility((kotlinx.coroutines.flow.MutableStateFlow<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelInfoText((kotlinx.coroutines.flow.MutableStateFlow<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Each onChange helper sets its bit and returns true only for a whole-object change (BR._all);
     * any other field id returns false and marks nothing. Example: the title flow emits, bit 0x1
     * is set, and the next pass matches only the 0x61 title block.
     */
    private boolean onChangeViewModelTitleText(kotlinx.coroutines.flow.MutableStateFlow<java.lang.String> ViewModelTitleText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 is in none of the masks in executeBindings, so a card change rewrites no view of
     * this layout; the pass still ends by running the card's bindings.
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
    private boolean onChangeViewModelVideoContainerVisibility(kotlinx.coroutines.flow.MutableStateFlow<java.lang.Boolean> ViewModelVideoContainerVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRetryVisibility(kotlinx.coroutines.flow.MutableStateFlow<java.lang.Boolean> ViewModelRetryVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelInfoText(kotlinx.coroutines.flow.MutableStateFlow<java.lang.String> ViewModelInfoText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Example: with only 0x8 dirty because the retry flow emitted, 0x7d & 0x8 is non-zero, only
     * the 0x68 block reads a flow, and only accessRetry's visibility is set. After setViewModel
     * (0x20) every block and every view write runs.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a change arriving mid-pass sets a fresh bit for
        // the next pass instead of being wiped here.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stand when viewModel or a flow is null: both texts are set to null and
        // both visibilities to false.
        java.lang.String viewModelInfoTextValue = null;
        java.lang.String viewModelTitleTextValue = null;
        kotlinx.coroutines.flow.MutableStateFlow<java.lang.String> viewModelTitleText = null;
        boolean viewModelVideoContainerVisibilityValue = false;
        boolean viewModelRetryVisibilityValue = false;
        io.drasalio.acs.presentation.cards.CardItemViewModel viewModelCardViewModel = null;
        io.drasalio.acs.presentation.salto.SaltoFragmentViewModel viewModel = mViewModel;
        kotlinx.coroutines.flow.MutableStateFlow<java.lang.Boolean> viewModelVideoContainerVisibility = null;
        kotlinx.coroutines.flow.MutableStateFlow<java.lang.Boolean> viewModelRetryVisibility = null;
        kotlinx.coroutines.flow.MutableStateFlow<java.lang.String> viewModelInfoText = null;
        kotlin.jvm.functions.Function0<kotlin.Unit> viewModelOnRetryClick = null;

        // 0x7d covers every bit except 0x2, so a card-only change skips all view-model reads.
        if ((dirtyFlags & 0x7dL) != 0) {


            // Runs for the title bit, a new view model or a full invalidate. Re-registering on
            // field 0 each time makes a replaced flow take over from the old one.
            if ((dirtyFlags & 0x61L) != 0) {
                    // read viewModel != null
                    viewModelTitleText = ((viewModel) != null) ? viewModel.getTitleText() : null;
                    // read viewModel.titleText
                    ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelTitleText);
                    if((dirtyFlags & 0x61L) != 0) {
                        if(viewModelTitleText != null) {
                            // read viewModel.titleText.getValue()
                            viewModelTitleTextValue = viewModelTitleText.getValue();
                        }
                    }
            }
            // safeUnbox turns a null Boolean from the flow into false, so a missing value hides
            // the video card.
            if ((dirtyFlags & 0x64L) != 0) {
                    // read viewModel != null
                    viewModelVideoContainerVisibility = ((viewModel) != null) ? viewModel.getVideoContainerVisibility() : null;
                    // read viewModel.videoContainerVisibility
                    ViewDataBindingKtx.updateStateFlowRegistration(this, 2, viewModelVideoContainerVisibility);
                    if((dirtyFlags & 0x64L) != 0) {
                        if(viewModelVideoContainerVisibility != null) {
                            // read viewModel.videoContainerVisibility.getValue()
                            viewModelVideoContainerVisibilityValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelVideoContainerVisibility.getValue());
                        }
                    }
            }
            // Same pattern on field 3; the unboxed value drives the retry button's visibility.
            if ((dirtyFlags & 0x68L) != 0) {
                    // read viewModel != null
                    viewModelRetryVisibility = ((viewModel) != null) ? viewModel.getRetryVisibility() : null;
                    // read viewModel.retryVisibility
                    ViewDataBindingKtx.updateStateFlowRegistration(this, 3, viewModelRetryVisibility);
                    if((dirtyFlags & 0x68L) != 0) {
                        if(viewModelRetryVisibility != null) {
                            // read viewModel.retryVisibility.getValue()
                            viewModelRetryVisibilityValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelRetryVisibility.getValue());
                        }
                    }
            }
            // cardViewModel and onRetryClick come from plain getters with no observer, so they are
            // re-read only when the view model is set or everything is invalidated.
            if ((dirtyFlags & 0x60L) != 0) {
                    // read viewModel != null
                    // read viewModel
                    viewModelCardViewModel = (viewModel != null) ? viewModel.getCardViewModel() : null;
                    viewModelOnRetryClick = (viewModel != null) ? viewModel.getOnRetryClick() : null;

            }
            // Info text is observed on field 4; a null flow or value leaves the text null.
            if ((dirtyFlags & 0x70L) != 0) {
                    // read viewModel != null
                    viewModelInfoText = ((viewModel) != null) ? viewModel.getInfoText() : null;
                    // read viewModel.infoText
                    ViewDataBindingKtx.updateStateFlowRegistration(this, 4, viewModelInfoText);
                    if((dirtyFlags & 0x70L) != 0) {
                        if(viewModelInfoText != null) {
                            // read viewModel.infoText.getValue()
                            viewModelInfoTextValue = viewModelInfoText.getValue();
                        }
                    }
            }
        }
        // Each write is gated by the same mask as the read that produced its value, so untouched
        // views are not rewritten.
        if ((dirtyFlags & 0x70L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.accessInfo, viewModelInfoTextValue);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            io.drasalio.core.dataBinding.bindingAdapter.ViewAdaptersKt.setVisible(this.accessRetry, viewModelRetryVisibilityValue);
        }
        // card.setViewModel only marks the card dirty; the card's views change when
        // executeBindingsOn runs below.
        if ((dirtyFlags & 0x60L) != 0) {

            this.accessRetry.setOnClickListener(io.drasalio.core.dataBinding.bindingAdapter.ViewAdaptersKt.convertLambdaToClickListener(viewModelOnRetryClick));
            this.card.setViewModel(viewModelCardViewModel);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.accessTitle, viewModelTitleTextValue);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            io.drasalio.core.dataBinding.bindingAdapter.ViewAdaptersKt.setVisible(this.videoCardView, viewModelVideoContainerVisibilityValue);
        }
        // Runs the card's pending bindings inside this pass, whether or not any bit of this
        // binding was set.
        executeBindingsOn(card);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.titleText
        flag 1 (0x2L): card
        flag 2 (0x4L): viewModel.videoContainerVisibility
        flag 3 (0x8L): viewModel.retryVisibility
        flag 4 (0x10L): viewModel.infoText
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
