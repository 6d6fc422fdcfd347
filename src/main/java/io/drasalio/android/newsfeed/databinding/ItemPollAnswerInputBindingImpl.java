/*
 * Binds an editable poll answer row both ways. The model's answer state flow fills the text field,
 * and each edit is written back into that flow through an inverse listener. Dirty bits decide
 * which parts of executeBindings run: 0x1 means the answer changed, 0x2 a new view model and 0x4 a
 * full refresh. The text watcher is attached only on a full refresh, which the constructor
 * triggers, so it is installed on the first bind and again on any later invalidateAll.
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

public class ItemPollAnswerInputBindingImpl extends ItemPollAnswerInputBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no includes. answerInputLayout has no binding expression, so it is found by id
        // and stored in slot 3.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.answerInputLayout, 3);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // writes the edited text back into viewModel.answer
    private androidx.databinding.InverseBindingListener etAnswerandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Takes the field's current text as a String. Nothing is written when the model or its
            // answer flow is null, so edits made before a model is set are dropped.
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etAnswer);
            // localize variables for thread safety
            // viewModel.answer
            kotlinx.coroutines.flow.MutableStateFlow<java.lang.String> viewModelAnswer = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // value passed to viewModel.answer.setValue
            java.lang.String viewModelAnswerCallbackArg_0 = null;
            // viewModel.answer != null
            boolean viewModelAnswerJavaLangObjectNull_1 = false;
            // viewModel
            io.drasalio.newsfeed.presentation.createPost.PollAnswerInputItemViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelAnswer = viewModel.getAnswer();

                viewModelAnswerJavaLangObjectNull_1 = (viewModelAnswer) != (null);
                if (viewModelAnswerJavaLangObjectNull_1) {




                    viewModelAnswerCallbackArg_0 = callbackArg_0;
                    // Setting the flow notifies the observer registered as field 0, which sets bit
                    // 0x1 and rebinds the text from the flow.
                    viewModelAnswer.setValue(((java.lang.String) (viewModelAnswerCallbackArg_0)));
                }
            }
        }
    };

    public ItemPollAnswerInputBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: root 0, etAnswer 1, btnDelete 2 and the id-mapped answerInputLayout 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemPollAnswerInputBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, the answer flow, registered as field 0 in executeBindings.
        super(bindingComponent, root, 1
            , (com.google.android.material.textfield.TextInputLayout) bindings[3]
            , (android.widget.ImageButton) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            );
        // Only views found by binding tag have their tags cleared; answerInputLayout was found by
        // id.
        this.btnDelete.setTag(null);
        this.etAnswer.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 passes every mask in executeBindings (0x6, 0x7 and 0x4), so all views are
                // set and the text watcher is attached.
                mDirtyFlags = 0x4L;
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
        // Only the viewModel variable is handled; any other id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((io.drasalio.newsfeed.presentation.createPost.PollAnswerInputItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable io.drasalio.newsfeed.presentation.createPost.PollAnswerInputItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 rereads isEnabled, withDeleteButton and onDeleteItem as well as the answer.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelAnswer((kotlinx.coroutines.flow.MutableStateFlow<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelAnswer(kotlinx.coroutines.flow.MutableStateFlow<java.lang.String> ViewModelAnswer, int fieldId) {
        // Only whole-value changes (BR._all) set bit 0x1 and request a rebind.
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
            // Copying and clearing under the lock keeps bits set during the bind for the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelWithDeleteButton = false;
        java.lang.String viewModelAnswerGetValue = null;
        boolean viewModelIsEnabled = false;
        io.drasalio.newsfeed.presentation.createPost.PollAnswerInputItemViewModel viewModel = mViewModel;
        kotlinx.coroutines.flow.MutableStateFlow<java.lang.String> viewModelAnswer = null;
        kotlin.jvm.functions.Function0<kotlin.Unit> viewModelOnDeleteItem = null;

        if ((dirtyFlags & 0x7L) != 0) {


            if ((dirtyFlags & 0x6L) != 0) {

                    // With a null model the defaults apply: the delete button is hidden, the field
                    // is disabled and the click lambda is null.
                    if (viewModel != null) {
                        // read viewModel.isEnabled
                        viewModelIsEnabled = viewModel.isEnabled();
                        // read viewModel.withDeleteButton
                        viewModelWithDeleteButton = viewModel.getWithDeleteButton();
                        // read viewModel.onDeleteItem
                        viewModelOnDeleteItem = viewModel.getOnDeleteItem();
                    }
            }
            if (viewModel != null) {
                // read viewModel.answer
                viewModelAnswer = viewModel.getAnswer();
            }
            // Re-registering moves observation to the current model's flow, or drops it when null,
            // so later answer changes reach onFieldChange.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelAnswer);


            if (viewModelAnswer != null) {
                // read viewModel.answer.getValue()
                viewModelAnswerGetValue = viewModelAnswer.getValue();
            }
        }
        // Skipped when only the answer changed, because these values come straight from the model
        // rather than from a flow.
        if ((dirtyFlags & 0x6L) != 0) {

            io.drasalio.core.dataBinding.bindingAdapter.ViewAdaptersKt.setVisible(this.btnDelete, viewModelWithDeleteButton);
            this.btnDelete.setOnClickListener(io.drasalio.core.dataBinding.bindingAdapter.ViewAdaptersKt.convertLambdaToClickListener(viewModelOnDeleteItem));
            this.etAnswer.setEnabled(viewModelIsEnabled);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Runs on an answer-only change too. A null model or flow passes null text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etAnswer, viewModelAnswerGetValue);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The watcher reports each text change to the inverse listener above. The three plain
            // callbacks are left null.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etAnswer, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etAnswerandroidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
