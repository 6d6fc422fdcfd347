/*
 * Binds the item_card layout to a CardItemViewModel. There are only two dirty bits: 0x1 from
 * setViewModel and 0x2 from invalidateAll. executeBindings treats both alike, re-reading every
 * getter and rewriting every bound view. Nothing is observed (zero local fields, onFieldChange
 * always false), so a change inside the view model shows only after setViewModel or invalidateAll.
 */
package io.drasalio.android.acs.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import io.drasalio.android.acs.BR;
import io.drasalio.android.acs.R;
import io.drasalio.core.presentation.model.acs.CardViewItem;

public class ItemCardBindingImpl extends ItemCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No includes. actionsContainer has an id but no expressions and takes slot 11.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.actionsContainer, 11);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final TextView mboundView10;
    @NonNull
    private final ConstraintLayout mboundView2;

    /**
     * mapBindings fills a twelve-slot array once; the private constructor casts each slot to its
     * view type.
     */
    public ItemCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ItemCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable local fields. Slots: 1 cardView, 2 inner layout, 3 provider
        // name, 4 space name, 5 id number, 6 user name, 7 settings button, 8 status colour view, 9
        // status, 10 the TextView wired to onDeleteCardClick.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (com.google.android.material.card.MaterialCardView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[8]
            );
        this.btnSettings.setTag(null);
        this.cardIdNumber.setTag(null);
        this.cardProviderName.setTag(null);
        this.cardStatus.setTag(null);
        this.cardView.setTag(null);
        // Bound views that the superclass does not expose are kept in private fields here.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.spaceName.setTag(null);
        this.userName.setTag(null);
        this.viewStatusColor.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets only 0x2; the 0x3 mask in executeBindings includes it, so every view is rebound.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * There are no child bindings, so only this binding's flags count.
     */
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
            setViewModel((io.drasalio.acs.presentation.cards.CardItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Any call, including one with the same model or null, sets 0x1 and leads to a full rebind.
     */
    @Override
    public void setViewModel(@Nullable io.drasalio.acs.presentation.cards.CardItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Nothing is registered, so a field change can never mark this binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a setViewModel arriving mid-pass leaves its bit
        // for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Defaults when viewModel is null: all texts null, both visibilities false (settings
        // button and id number hidden), all colours 0.
        boolean viewModelItemCardIdVisible = false;
        int viewModelItemForegroundColor = 0;
        java.lang.String viewModelBankPrefixCardCode = null;
        java.lang.String viewModelBankPrefixCardProvider = null;
        kotlin.jvm.functions.Function0<kotlin.Unit> viewModelSettingsListener = null;
        java.lang.String viewModelItemSpaceName = null;
        kotlin.jvm.functions.Function0<kotlin.Unit> viewModelOnDeleteCardClick = null;
        boolean viewModelItemSettingsVisible = false;
        java.lang.String viewModelBankPrefixStatusText = null;
        java.lang.String viewModelItemUserName = null;
        int viewModelItemBackgroundColor = 0;
        io.drasalio.acs.presentation.cards.CardItemViewModel viewModel = mViewModel;
        CardViewItem viewModelItem = null;
        int viewModelItemStateBgColor = 0;
        kotlin.jvm.functions.Function0<kotlin.Unit> viewModelOnClickListener = null;
        boolean viewModelItemClickable = false;

        // Both bits lead to the same full read; there is no finer mask than 0x3.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.settingsListener
                    viewModelSettingsListener = viewModel.getSettingsListener();
                    // read viewModel.item
                    viewModelItem = viewModel.getItem();
                    // read viewModel.onDeleteCardClick
                    viewModelOnDeleteCardClick = viewModel.getOnDeleteCardClick();
                    // read viewModel.statusText
                    viewModelBankPrefixStatusText = viewModel.getStatusText();
                    // read viewModel.cardProvider
                    viewModelBankPrefixCardProvider = viewModel.getCardProvider();
                    // read viewModel.stateBgColor
                    viewModelItemStateBgColor = viewModel.getStateBgColor();
                    // read viewModel.foregroundColor
                    viewModelItemForegroundColor = viewModel.getForegroundColor();
                    // read viewModel.cardCode
                    viewModelBankPrefixCardCode = viewModel.getCardCode();
                    // read viewModel.onClickListener
                    viewModelOnClickListener = viewModel.getOnClickListener();
                    // read viewModel.settingsVisible
                    viewModelItemSettingsVisible = viewModel.getSettingsVisible();
                    // read viewModel.clickable
                    viewModelItemClickable = viewModel.getClickable();
                    // read viewModel.backgroundColor
                    viewModelItemBackgroundColor = viewModel.getBackgroundColor();
                }


                // item can be null even when a view model is present, and then userName and
                // spaceName stay null.
                if (viewModelItem != null) {
                    // read viewModel.item.userName
                    viewModelItemUserName = viewModelItem.getUserName();
                    // read viewModel.item.spaceName
                    viewModelItemSpaceName = viewModelItem.getSpaceName();
                }


                // read (viewModel.cardCode?.length ?: 0) != 0)
                viewModelItemCardIdVisible = (((viewModelBankPrefixCardCode != null) ? viewModelBankPrefixCardCode.length() : 0) != 0);
        }
        // Example: cardIdNumber is shown only for a non-empty cardCode. null and "" both give
        // length 0 and are hidden, while "4821" gives 4 and is shown. One foreground value drives
        // the button tint and all five text colours.
        if ((dirtyFlags & 0x3L) != 0) {

            io.drasalio.core.dataBinding.bindingAdapter.ViewAdaptersKt.setVisible(this.btnSettings, viewModelItemSettingsVisible);
            io.drasalio.core.dataBinding.bindingAdapter.ViewAdaptersKt.setTintColorRes(this.btnSettings, viewModelItemForegroundColor);
            this.btnSettings.setOnClickListener(io.drasalio.core.dataBinding.bindingAdapter.ViewAdaptersKt.convertLambdaToClickListener(viewModelSettingsListener));
            io.drasalio.core.dataBinding.bindingAdapter.ViewAdaptersKt.setVisible(this.cardIdNumber, viewModelItemCardIdVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cardIdNumber, viewModelBankPrefixCardCode);
            io.drasalio.core.dataBinding.bindingAdapter.ViewAdaptersKt.setTextColorRes(this.cardIdNumber, viewModelItemForegroundColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cardProviderName, viewModelBankPrefixCardProvider);
            io.drasalio.core.dataBinding.bindingAdapter.ViewAdaptersKt.setTextColorRes(this.cardProviderName, viewModelItemForegroundColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cardStatus, viewModelBankPrefixStatusText);
            io.drasalio.core.dataBinding.bindingAdapter.ViewAdaptersKt.setTextColorRes(this.cardStatus, viewModelItemForegroundColor);
            // Listener and clickable state are applied together, so clickable false keeps the card
            // from reacting even though a listener is set.
            ViewBindingAdapter.setOnClick(this.cardView, io.drasalio.core.dataBinding.bindingAdapter.ViewAdaptersKt.convertLambdaToClickListener(viewModelOnClickListener),
                viewModelItemClickable);
            this.mboundView10.setOnClickListener(io.drasalio.core.dataBinding.bindingAdapter.ViewAdaptersKt.convertLambdaToClickListener(viewModelOnDeleteCardClick));
            // The inner layout takes backgroundColor, and the status view below takes
            // stateBgColor.
            io.drasalio.core.dataBinding.bindingAdapter.ViewAdaptersKt.setBgColor(this.mboundView2, viewModelItemBackgroundColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.spaceName, viewModelItemSpaceName);
            io.drasalio.core.dataBinding.bindingAdapter.ViewAdaptersKt.setTextColorRes(this.spaceName, viewModelItemForegroundColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userName, viewModelItemUserName);
            io.drasalio.core.dataBinding.bindingAdapter.ViewAdaptersKt.setTextColorRes(this.userName, viewModelItemForegroundColor);
            io.drasalio.core.dataBinding.bindingAdapter.ViewAdaptersKt.setBgColor(this.viewStatusColor, viewModelItemStateBgColor);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
