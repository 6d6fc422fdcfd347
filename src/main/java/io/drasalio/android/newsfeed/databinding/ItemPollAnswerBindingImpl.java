/*
 * Fills a poll answer item from a PollAnswerViewModel and keeps its check marks in step with the
 * model's isVoted state flow. setViewModel and invalidateAll set bits in mDirtyFlags and request a
 * rebind. executeBindings later copies and clears those bits, reads only the values the set bits
 * need, and pushes them into the views. Bit 0x1 means isVoted changed, 0x2 a new view model and
 * 0x4 a full refresh. The included participants layout is a child binding that is invalidated,
 * given the lifecycle owner and executed along with this one.
 */
package io.drasalio.android.newsfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;

import io.drasalio.android.newsfeed.BR;
import io.drasalio.android.newsfeed.R;

public class ItemPollAnswerBindingImpl extends ItemPollAnswerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eight slots: indices 0 to 6 hold views of this layout, and index 7 holds the included
        // layout's binding.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // The include tagged layout_participants sits inside view 6, the FrameLayout, and its
        // binding goes into slot 7.
        sIncludes.setIncludes(6, 
            new String[] {"layout_participants"},
            new int[] {7},
            new int[] {R.layout.layout_participants});
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final io.drasalio.android.newsfeed.databinding.LayoutParticipantsBinding mboundView6;

    public ItemPollAnswerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills the eight-slot array that the private
        // constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemPollAnswerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 covers the single observed value, the isVoted flow registered as
        // field 0. Slot order is not field order: the bar is slot 3, the checkbox 4 and the text
        // 5.
        super(bindingComponent, root, 1
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.widget.CheckedTextView) bindings[2]
            , (com.google.android.material.checkbox.MaterialCheckBox) bindings[4]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[3]
            );
        // Clears the binding tags that mapBindings used to find each view.
        this.answerCard.setTag(null);
        this.checkPollAnswer.setTag(null);
        this.checkboxPollAnswer.setTag(null);
        this.layoutParticipants.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView6 = (io.drasalio.android.newsfeed.databinding.LayoutParticipantsBinding) bindings[7];
        // Marks the included binding as contained in this one, so its rebinds are driven from
        // here.
        setContainedBinding(this.mboundView6);
        this.tvPollAnswerPercentage.setTag(null);
        this.viewAnswerPercents.setTag(null);
        setRootTag(root);
        // Begins with a full refresh so the first executeBindings fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone passes every mask in executeBindings, because both 0x6 and 0x7 include
                // bit 0x4.
                mDirtyFlags = 0x4L;
        }
        // The included binding is refreshed too; without this its views would keep old voter data.
        mboundView6.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout counts as pending here.
        if (mboundView6.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable is handled. Any other id returns false and changes nothing.
        if (BR.viewModel == variableId) {
            setViewModel((io.drasalio.newsfeed.presentation.newsfeedList.PollAnswerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable io.drasalio.newsfeed.presentation.newsfeedList.PollAnswerViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 makes executeBindings reread every viewModel property, not just isVoted.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to the included binding, so any flows it observes follow this
        // lifecycle.
        mboundView6.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the isVoted flow registered in executeBindings; changes to other ids
        // are ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsVoted((kotlinx.coroutines.flow.MutableStateFlow<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsVoted(kotlinx.coroutines.flow.MutableStateFlow<java.lang.Boolean> ViewModelIsVoted, int fieldId) {
        // Only whole-value changes (BR._all) set bit 0x1. Returning true tells the base class to
        // schedule a rebind.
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
        synchronized(this) {
            // Flags are copied and cleared under the lock. A change that arrives during the bind
            // then sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelItemAnswer = null;
        kotlin.jvm.functions.Function0<kotlin.Unit> viewModelOnVoteClick = null;
        float viewModelFloatPercents = 0.0f;
        io.drasalio.newsfeed.presentation.model.AnswerViewItem viewModelItem = null;
        java.lang.String viewModelVotesPercentsText = null;
        boolean viewModelUserAnsweredThisPoll = false;
        io.drasalio.newsfeed.presentation.newsfeedList.PollAnswerViewModel viewModel = mViewModel;
        kotlinx.coroutines.flow.MutableStateFlow<java.lang.Boolean> viewModelIsVotedFlow = null;
        java.lang.Boolean viewModelIsVotedGetValue = null;
        boolean viewModelIsVoted = false;
        io.drasalio.newsfeed.presentation.newsfeedList.ParticipantsPreviewViewModel viewModelVotersViewModel = null;
        boolean viewModelHasAnyVoters = false;

        // Mask 0x7 matches any of the three input bits. With only 0x1 set, just the isVoted flow
        // is read again.
        if ((dirtyFlags & 0x7L) != 0) {


            if ((dirtyFlags & 0x6L) != 0) {
                    // With a null model these locals keep their defaults: null text and click
                    // lambda, zero percent and false flags.
                    if (viewModel != null) {
                        // read viewModel.item
                        viewModelItem = viewModel.getItem();
                        // read viewModel.floatPercents
                        viewModelFloatPercents = viewModel.getFloatPercents();
                        // read viewModel.userAnsweredThisPoll
                        viewModelUserAnsweredThisPoll = viewModel.getUserAnsweredThisPoll();
                        // read viewModel.votersViewModel
                        viewModelVotersViewModel = viewModel.getVotersViewModel();
                        // read viewModel.votesPercentsText
                        viewModelVotesPercentsText = viewModel.getVotesPercentsText();
                        // read viewModel.onVoteClick
                        viewModelOnVoteClick = viewModel.getOnVoteClick();
                    }


                    if ((dirtyFlags & 0x6L) != 0) {
                        // Bit 0x10 means hasAnyVoters must be read; bit 0x8 means it is forced to
                        // false. Only this local copy changes, not mDirtyFlags.
                        if (viewModelUserAnsweredThisPoll) {
                                dirtyFlags |= 0x10L;
                        }
                        else {
                                dirtyFlags |= 0x8L;
                        }
                    }


                    // A null item leaves the answer text null.
                    if (viewModelItem != null) {
                        // read viewModel.item.answer
                        viewModelItemAnswer = viewModelItem.getAnswer();
                    }
            }
            // read viewModel.isVoted
            if (viewModel != null) {
                viewModelIsVotedFlow = viewModel.isVoted();
            }
            // Registering on every pass moves observation to the current model's flow, or drops it
            // when the flow is null. Later isVoted changes then reach onFieldChange as field 0.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelIsVotedFlow);
            if (viewModelIsVotedFlow != null) {
                // read viewModel.isVoted.getValue
                viewModelIsVotedGetValue = viewModelIsVotedFlow.getValue();
            }
            // read ViewDataBinding.safeUnbox(viewModel.isVoted.getValue)
            viewModelIsVoted = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsVotedGetValue);
        }

        // hasAnyVoters is read only when the user answered this poll; otherwise it is not needed.
        if (((dirtyFlags & 0x10L) != 0)) {

                if (viewModel != null) {

                // read viewModel.hasAnyVoters
                viewModelHasAnyVoters = viewModel.getHasAnyVoters();
            }
        }

            // Participants show only when the user answered and voters exist. For example,
            // answered with no voters gives false, and not answered gives false whatever the voter
            // count.
            if ((dirtyFlags & 0x6L) != 0) {
                if (viewModelUserAnsweredThisPoll) {
                    viewModelHasAnyVoters = viewModelHasAnyVoters;
                }
                else {
                    viewModelHasAnyVoters = false;
                }
            }
        // Model-wide values are pushed only for a new model or a full refresh; an isVoted-only
        // change (0x1) skips them.
        if ((dirtyFlags & 0x6L) != 0) {

            // The card's click is wired to the model's onVoteClick lambda through
            // convertLambdaToClickListener.
            this.answerCard.setOnClickListener(io.drasalio.core.dataBinding.bindingAdapter.ViewAdaptersKt.convertLambdaToClickListener(viewModelOnVoteClick));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.checkboxPollAnswer, viewModelItemAnswer);
            // The voters model is handed to the included binding, which applies it when
            // executeBindingsOn runs below.
            this.mboundView6.setViewModel(viewModelVotersViewModel);
            io.drasalio.core.dataBinding.bindingAdapter.ViewAdaptersKt.setVisible(this.mboundView6.getRoot(), viewModelHasAnyVoters);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPollAnswerPercentage, viewModelVotesPercentsText);
            io.drasalio.core.dataBinding.bindingAdapter.ViewAdaptersKt.setVisible(this.tvPollAnswerPercentage, viewModelUserAnsweredThisPoll);
            // floatPercents sets the bar's constraint percent width. The bar and the percentage
            // text are visible only once the user has answered.
            io.drasalio.core.dataBinding.bindingAdapter.ViewAdaptersKt.setConstraintPercentWidth(this.viewAnswerPercents, viewModelFloatPercents);
            io.drasalio.core.dataBinding.bindingAdapter.ViewAdaptersKt.setVisible(this.viewAnswerPercents, viewModelUserAnsweredThisPoll);
        }
        // Both check views follow isVoted on any dirty bit, including an isVoted-only change.
        if ((dirtyFlags & 0x7L) != 0) {

            this.checkPollAnswer.setChecked(viewModelIsVoted);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkboxPollAnswer, viewModelIsVoted);
        }
        // Runs the included binding's pending work right after this pass, so it picks up the
        // voters model set above.
        executeBindingsOn(mboundView6);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
