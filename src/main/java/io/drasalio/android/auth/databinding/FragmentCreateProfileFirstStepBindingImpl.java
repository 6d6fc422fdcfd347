/*
 * Connects the first create-profile form to a CreateProfileViewModel in both directions. Values
 * held in the view model's MutableStateFlows are copied into the text fields, switch, error labels
 * and progress include, and edits made in the text fields or switch are written back into those
 * flows. Each flow owns a local field slot from 0 to 9 and a matching dirty bit from 0x1 to 0x200;
 * bit 0x400 marks a new view model and bit 0x800 a full refresh. Flow emissions reach
 * onFieldChange, which sets the slot's bit, and the next executeBindings pass re-reads only the
 * flows whose bits are set, re-registers them and pushes their values to the views. mDirtyFlags is
 * only read or written inside synchronized(this), so bits set by callbacks while a pass runs are
 * not lost.
 */
package io.drasalio.android.auth.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBindingKtx;

import io.drasalio.android.auth.BR;
import io.drasalio.android.auth.R;

/**
 * The view fields handed to super, such as btnSignUp, etNumberPrefix and switchDisplayInPeople,
 * and the mViewModel field are inherited from the base binding class. The views kept privately
 * here are the ones the base class does not expose.
 */
public class FragmentCreateProfileFirstStepBindingImpl extends FragmentCreateProfileFirstStepBinding {

    /**
     * Tells mapBindings that, out of the 18 binding slots, the view in slot 1 hosts an
     * include_progress_bar layout whose binding is stored in slot 12.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(18);
        // The three arrays are parallel and hold one entry each: the include tag name, the slot
        // index 12 it fills, and the layout resource to bind.
        sIncludes.setIncludes(1, 
            new String[] {"include_progress_bar"},
            new int[] {12},
            new int[] {io.drasalio.android.core.R.layout.include_progress_bar});
        // Views found by resource id rather than by binding tag. They fill slots 13 to 17, which
        // are only passed to the base constructor; no bound expression in executeBindings touches
        // them.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvDisplayInPeople, 13);
        sViewsWithIds.put(R.id.tvDisplayInPeopleExplanation, 14);
        sViewsWithIds.put(R.id.twPhoneTitle, 15);
        sViewsWithIds.put(R.id.inputLayoutNumberPrefix, 16);
        sViewsWithIds.put(R.id.inputLayoutPhoneNumber, 17);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    /**
     * Container that holds the included progress bar, taken from slot 1 as declared in sIncludes.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    /**
     * Child binding of the progress bar include. Its isVisible variable follows
     * viewModel.isLoading, and its invalidation, pending check, lifecycle owner and bindings are
     * all driven from this binding.
     */
    @Nullable
    private final io.drasalio.android.core.databinding.IncludeProgressBarBinding mboundView11;
    /**
     * First-name edit text from slot 3, two-way bound to viewModel.firstName.
     */
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText mboundView3;
    /**
     * Last-name edit text from slot 5, two-way bound to viewModel.lastName.
     */
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText mboundView5;
    // listeners
    private InverseBindingListener etNumberPrefixandroidTextAttrChanged = new InverseBindingListener() {
        // Inverse listener for the number-prefix field, called by the text watcher that
        // executeBindings installs. It reads the current text and writes it into
        // viewModel.phonePrefix. When either the view model or its flow is null nothing is stored,
        // so an edit made before setViewModel is not kept anywhere.
        @Override
        public void onChange() {
            // Inverse of viewModel.phonePrefix
            //         is viewModel.phonePrefix.setValue((java.lang.String) callbackArg_0)
            String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etNumberPrefix);
            // localize variables for thread safety
            // viewModel
            io.drasalio.auth.presentation.screen.createProfile.CreateProfileViewModel viewModel = mViewModel;
            // viewModel.phonePrefix
            kotlinx.coroutines.flow.MutableStateFlow<java.lang.String> viewModelPhonePrefix = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.phonePrefix.setValue((java.lang.String) callbackArg_0)
            java.lang.String viewModelPhonePrefixValue = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelPhonePrefix = viewModel.getPhonePrefix();
                if (viewModelPhonePrefix != null) {
                    viewModelPhonePrefixValue = callbackArg_0;
                    // If the new text differs from the flow's value, the flow emits and
                    // onFieldChange marks bit 0x2. On the next pass TextViewBindingAdapter.setText
                    // compares the text with what the field already shows and leaves it alone when
                    // they match, so this round trip does not loop back into another edit.
                    viewModelPhonePrefix.setValue(viewModelPhonePrefixValue);
                }
            }
        }
    };
    private InverseBindingListener etPhoneNumberandroidTextAttrChanged = new InverseBindingListener() {
        // Inverse listener for the phone number field, following the same pattern: it writes the
        // typed text into viewModel.phoneNumberWithoutPrefix, whose emission later sets bit 0x100.
        // Nothing is stored while the view model or the flow is null.
        @Override
        public void onChange() {
            // Inverse of viewModel.phoneNumberWithoutPrefix
            //         is viewModel.phoneNumberWithoutPrefix.setValue((java.lang.String) callbackArg_0)
            String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etPhoneNumber);
            // localize variables for thread safety
            // viewModel.phoneNumberWithoutPrefix
            kotlinx.coroutines.flow.MutableStateFlow<java.lang.String> viewModelPhoneNumberWithoutPrefix = null;
            // viewModel
            io.drasalio.auth.presentation.screen.createProfile.CreateProfileViewModel viewModel = mViewModel;
            // viewModel.phoneNumberWithoutPrefix.setValue((java.lang.String) callbackArg_0)
            java.lang.String viewModelPhoneNumberWithoutPrefixValue = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelPhoneNumberWithoutPrefix = viewModel.getPhoneNumberWithoutPrefix();
                if (viewModelPhoneNumberWithoutPrefix != null) {
                    viewModelPhoneNumberWithoutPrefixValue = callbackArg_0;
                    viewModelPhoneNumberWithoutPrefix.setValue(viewModelPhoneNumberWithoutPrefixValue);
                }
            }
        }
    };
    private InverseBindingListener mboundView3androidTextAttrChanged = new InverseBindingListener() {
        // Inverse listener for the first-name field. It stores the text in viewModel.firstName,
        // and the resulting emission sets bit 0x40 and triggers a rebind of mboundView3 with the
        // same text.
        @Override
        public void onChange() {
            // Inverse of viewModel.firstName
            //         is viewModel.firstName.setValue((java.lang.String) callbackArg_0)
            String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView3);
            // localize variables for thread safety
            // viewModel.firstName
            kotlinx.coroutines.flow.MutableStateFlow<java.lang.String> viewModelFirstName = null;
            // viewModel.firstName.setValue((java.lang.String) callbackArg_0)
            java.lang.String viewModelFirstNameValue = null;
            // viewModel
            io.drasalio.auth.presentation.screen.createProfile.CreateProfileViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelFirstName = viewModel.getFirstName();
                if (viewModelFirstName != null) {
                    viewModelFirstNameValue = callbackArg_0;
                    viewModelFirstName.setValue(viewModelFirstNameValue);
                }
            }
        }
    };
    private InverseBindingListener mboundView5androidTextAttrChanged = new InverseBindingListener() {
        // Inverse listener for the last-name field. It stores the text in viewModel.lastName, and
        // the resulting emission sets bit 0x20.
        @Override
        public void onChange() {
            // Inverse of viewModel.lastName
            //         is viewModel.lastName.setValue((java.lang.String) callbackArg_0)
            String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView5);
            // localize variables for thread safety
            // viewModel.lastName
            kotlinx.coroutines.flow.MutableStateFlow<java.lang.String> viewModelLastName = null;
            // viewModel.lastName.setValue((java.lang.String) callbackArg_0)
            java.lang.String viewModelLastNameValue = null;
            // viewModel
            io.drasalio.auth.presentation.screen.createProfile.CreateProfileViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelLastName = viewModel.getLastName();
                if (viewModelLastName != null) {
                    viewModelLastNameValue = callbackArg_0;
                    viewModelLastName.setValue(viewModelLastNameValue);
                }
            }
        }
    };
    private InverseBindingListener switchDisplayInPeopleandroidCheckedAttrChanged = new InverseBindingListener() {
        // Inverse listener for the switch. The checked state is auto-boxed into the Boolean flow
        // displayInPeopleSection, whose emission sets bit 0x10.
        // CompoundButtonBindingAdapter.setChecked only changes the switch when the state differs,
        // so writing the value back does not re-fire this listener.
        @Override
        public void onChange() {
            // Inverse of viewModel.displayInPeopleSection
            //         is viewModel.displayInPeopleSection.setValue((java.lang.Boolean) callbackArg_0)
            boolean callbackArg_0 = switchDisplayInPeople.isChecked();
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.displayInPeopleSection.setValue((java.lang.Boolean) callbackArg_0)
            java.lang.Boolean viewModelDisplayInPeopleSectionValue = null;
            // viewModel.displayInPeopleSection
            kotlinx.coroutines.flow.MutableStateFlow<java.lang.Boolean> viewModelDisplayInPeopleSection = null;
            // viewModel
            io.drasalio.auth.presentation.screen.createProfile.CreateProfileViewModel viewModel = mViewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {



                viewModelDisplayInPeopleSection = viewModel.getDisplayInPeopleSection();
                if (viewModelDisplayInPeopleSection != null) {
                    viewModelDisplayInPeopleSectionValue = callbackArg_0;
                    viewModelDisplayInPeopleSection.setValue(viewModelDisplayInPeopleSectionValue);
                }
            }
        }
    };
    // Dirty flag value
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the view tree under root and fills an array of 18 slots, using the binding
     * tags, the include table and the id table. The private constructor then picks each view out
     * of that array by its slot index.
     */
    public FragmentCreateProfileFirstStepBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FragmentCreateProfileFirstStepBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 10 is the number of observable local fields, one for each StateFlow slot 0 to 9 used by
        // updateStateFlowRegistration and onFieldChange. The remaining arguments map slots to
        // base-class view fields; for example slot 11 becomes btnSignUp, slot 6
        // switchDisplayInPeople and slot 9 twPhoneErrorMessage.
        super(bindingComponent, root, 10
            , (com.google.android.material.button.MaterialButton) bindings[11]
            , (com.google.android.material.textfield.TextInputEditText) bindings[7]
            , (com.google.android.material.textfield.TextInputEditText) bindings[8]
            , (com.google.android.material.textfield.TextInputLayout) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[16]
            , (com.google.android.material.textfield.TextInputLayout) bindings[17]
            , (com.google.android.material.textfield.TextInputLayout) bindings[4]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[6]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[15]
            );
        // Clearing each tag removes the binding marker that mapBindings matched on, so the views
        // carry no leftover data-binding tag.
        this.btnSignUp.setTag(null);
        this.etNumberPrefix.setTag(null);
        this.etPhoneNumber.setTag(null);
        this.firstNameInputLayout.setTag(null);
        this.lastNameInputLayout.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (io.drasalio.android.core.databinding.IncludeProgressBarBinding) bindings[12];
        // Registers the include as a child of this binding, so it is bound together with this one.
        setContainedBinding(this.mboundView11);
        this.mboundView3 = (com.google.android.material.textfield.TextInputEditText) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (com.google.android.material.textfield.TextInputEditText) bindings[5];
        this.mboundView5.setTag(null);
        this.switchDisplayInPeople.setTag(null);
        this.twMandatoryPhoneMessage.setTag(null);
        this.twPhoneErrorMessage.setTag(null);
        // Links the root view to this binding so the binding can later be looked up from the view.
        setRootTag(root);
        // Replaces the initial mDirtyFlags value of -1 with the full-refresh bit. As a result, the
        // first executeBindings pass reads every flow, sets every view and installs the inverse
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigning 0x800 instead of OR-ing it in loses nothing, because every mask tested in
        // executeBindings contains 0x800. The include is invalidated too before a rebind is
        // requested.
        synchronized(this) {
                mDirtyFlags = 0x800L;
        }
        mboundView11.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work when any dirty bit is set here or when the included progress-bar
        // binding has pending work of its own.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.viewModel is accepted. Any other id returns false and changes nothing, while a
        // value of the wrong type for viewModel throws ClassCastException at the cast.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((io.drasalio.auth.presentation.screen.createProfile.CreateProfileViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable io.drasalio.auth.presentation.screen.createProfile.CreateProfileViewModel ViewModel) {
        // Bit 0x400 is in every executeBindings mask except the listener-install one. The next
        // pass therefore re-reads all ten flows and the click lambda from the new view model and
        // moves the slot registrations onto its flows. Passing null unregisters the slots and
        // binds null text and false values to the views.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        // Notifies observers of this binding's bindable viewModel property, then schedules a
        // rebind through the base class.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The StateFlows bound here are collected using the lifecycle owner, so the include
        // receives the same owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        this.mboundView11.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot numbers are the second argument of updateStateFlowRegistration in
        // executeBindings, and each handler sets bit 1 shifted left by its slot. For example, a
        // new value on firstName arrives as slot 6 and sets 0x40. An unknown slot returns false,
        // so no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelShowPhoneError((kotlinx.coroutines.flow.MutableStateFlow<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelPhonePrefix((kotlinx.coroutines.flow.MutableStateFlow<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelLastNameError((kotlinx.coroutines.flow.MutableStateFlow<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelIsLoading((kotlinx.coroutines.flow.MutableStateFlow<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelDisplayInPeopleSection((kotlinx.coroutines.flow.MutableStateFlow<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelLastName((kotlinx.coroutines.flow.MutableStateFlow<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelFirstName((kotlinx.coroutines.flow.MutableStateFlow<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelFirstNameError((kotlinx.coroutines.flow.MutableStateFlow<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewModelPhoneNumberWithoutPrefix((kotlinx.coroutines.flow.MutableStateFlow<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeViewModelPhoneRequiredMessageVisibility((kotlinx.coroutines.flow.MutableStateFlow<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelShowPhoneError(kotlinx.coroutines.flow.MutableStateFlow<java.lang.Boolean> ViewModelShowPhoneError, int fieldId) {
        // Only a BR._all notification marks the bit and returns true, which makes the base class
        // schedule a rebind. Any other field id is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPhonePrefix(kotlinx.coroutines.flow.MutableStateFlow<java.lang.String> ViewModelPhonePrefix, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLastNameError(kotlinx.coroutines.flow.MutableStateFlow<java.lang.String> ViewModelLastNameError, int fieldId) {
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
    private boolean onChangeViewModelDisplayInPeopleSection(kotlinx.coroutines.flow.MutableStateFlow<java.lang.Boolean> ViewModelDisplayInPeopleSection, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLastName(kotlinx.coroutines.flow.MutableStateFlow<java.lang.String> ViewModelLastName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFirstName(kotlinx.coroutines.flow.MutableStateFlow<java.lang.String> ViewModelFirstName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFirstNameError(kotlinx.coroutines.flow.MutableStateFlow<java.lang.String> ViewModelFirstNameError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPhoneNumberWithoutPrefix(kotlinx.coroutines.flow.MutableStateFlow<java.lang.String> ViewModelPhoneNumberWithoutPrefix, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPhoneRequiredMessageVisibility(kotlinx.coroutines.flow.MutableStateFlow<java.lang.Boolean> ViewModelPhoneRequiredMessageVisibility, int fieldId) {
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
        // The flags are snapshotted and cleared under the lock. Bits set by an emission after this
        // point survive for the next pass instead of being wiped when this pass ends.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field names
        java.lang.String viewModelPhonePrefixGetValue = null;
        boolean viewModelShowPhoneErrorGetValue = false;
        kotlinx.coroutines.flow.MutableStateFlow<java.lang.Boolean> viewModelPhoneRequiredMessageVisibility = null;
        kotlinx.coroutines.flow.MutableStateFlow<java.lang.String> viewModelPhoneNumberWithoutPrefix = null;
        java.lang.String viewModelLastNameErrorGetValue = null;
        kotlinx.coroutines.flow.MutableStateFlow<java.lang.String> viewModelFirstNameError = null;
        boolean viewModelPhoneRequiredMessageVisibilityGetValue = false;
        kotlinx.coroutines.flow.MutableStateFlow<java.lang.Boolean> viewModelShowPhoneError = null;
        kotlinx.coroutines.flow.MutableStateFlow<java.lang.Boolean> viewModelIsLoading = null;
        kotlinx.coroutines.flow.MutableStateFlow<java.lang.String> viewModelLastName = null;
        java.lang.String viewModelPhoneNumberWithoutPrefixGetValue = null;
        kotlinx.coroutines.flow.MutableStateFlow<java.lang.String> viewModelLastNameError = null;
        boolean viewModelIsLoadingGetValue = false;
        kotlinx.coroutines.flow.MutableStateFlow<java.lang.String> viewModelFirstName = null;
        kotlinx.coroutines.flow.MutableStateFlow<java.lang.String> viewModelPhonePrefix = null;
        java.lang.String viewModelFirstNameErrorGetValue = null;
        boolean viewModelDisplayInPeopleSectionGetValue = false;
        kotlinx.coroutines.flow.MutableStateFlow<java.lang.Boolean> viewModelDisplayInPeopleSection = null;
        java.lang.String viewModelLastNameGetValue = null;
        io.drasalio.auth.presentation.screen.createProfile.CreateProfileViewModel viewModel = mViewModel;
        kotlin.jvm.functions.Function0<kotlin.Unit> viewModelOnNextFirstStepClick = null;
        java.lang.String viewModelFirstNameGetValue = null;
        // 0xfff covers every bit from 0x1 through 0x800. When no bit is set, the reads are skipped
        // and every write block below is skipped as well.
        if ((dirtyFlags & 0xfffL) != 0) {


            // Each mask is the slot's own bit plus 0x400 and 0x800; for showPhoneError that is
            // 0x1|0x400|0x800 = 0xc01. A new value, a new view model or a full refresh each cause
            // this flow to be re-read.
            if ((dirtyFlags & 0xc01L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showPhoneError
                        viewModelShowPhoneError = viewModel.getShowPhoneError();
                    }
                    // This call is made even when the flow is null. That drops slot 0's previous
                    // registration when the view model is cleared, and moves it when the view
                    // model returns a different flow instance.
                    ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelShowPhoneError);


                    if (viewModelShowPhoneError != null) {
                        // read viewModel.showPhoneError.getValue()
                        viewModelShowPhoneErrorGetValue = safeUnbox(viewModelShowPhoneError.getValue());
                    }
            }
            if ((dirtyFlags & 0xc02L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.phonePrefix
                        viewModelPhonePrefix = viewModel.getPhonePrefix();
                    }
                    ViewDataBindingKtx.updateStateFlowRegistration(this, 1, viewModelPhonePrefix);


                    if (viewModelPhonePrefix != null) {
                        // read viewModel.phonePrefix.getValue()
                        viewModelPhonePrefixGetValue = viewModelPhonePrefix.getValue();
                    }
            }
            if ((dirtyFlags & 0xc04L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.lastNameError
                        viewModelLastNameError = viewModel.getLastNameError();
                    }
                    ViewDataBindingKtx.updateStateFlowRegistration(this, 2, viewModelLastNameError);


                    if (viewModelLastNameError != null) {
                        // read viewModel.lastNameError.getValue()
                        viewModelLastNameErrorGetValue = viewModelLastNameError.getValue();
                    }
            }
            if ((dirtyFlags & 0xc08L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isLoading
                        viewModelIsLoading = viewModel.isLoading();
                    }
                    ViewDataBindingKtx.updateStateFlowRegistration(this, 3, viewModelIsLoading);


                    if (viewModelIsLoading != null) {
                        // read viewModel.isLoading.getValue()
                        viewModelIsLoadingGetValue = safeUnbox(viewModelIsLoading.getValue());
                    }
            }
            if ((dirtyFlags & 0xc10L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.displayInPeopleSection
                        viewModelDisplayInPeopleSection = viewModel.getDisplayInPeopleSection();
                    }
                    ViewDataBindingKtx.updateStateFlowRegistration(this, 4, viewModelDisplayInPeopleSection);


                    if (viewModelDisplayInPeopleSection != null) {
                        // read viewModel.displayInPeopleSection.getValue()
                        viewModelDisplayInPeopleSectionGetValue = safeUnbox(viewModelDisplayInPeopleSection.getValue());
                    }
            }
            if ((dirtyFlags & 0xc20L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.lastName
                        viewModelLastName = viewModel.getLastName();
                    }
                    ViewDataBindingKtx.updateStateFlowRegistration(this, 5, viewModelLastName);


                    if (viewModelLastName != null) {
                        // read viewModel.lastName.getValue()
                        viewModelLastNameGetValue = viewModelLastName.getValue();
                    }
            }
            // The click lambda is not observable and has no slot. It is only re-read on a new view
            // model or a full refresh, which is mask 0xc00.
            if ((dirtyFlags & 0xc00L) != 0) {

                    if (viewModel != null) {
                        // read viewModel::onNextFirstStepClick
                        viewModelOnNextFirstStepClick = viewModel.getOnNextFirstStepClick();
                    }
            }
            if ((dirtyFlags & 0xc40L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.firstName
                        viewModelFirstName = viewModel.getFirstName();
                    }
                    ViewDataBindingKtx.updateStateFlowRegistration(this, 6, viewModelFirstName);


                    if (viewModelFirstName != null) {
                        // read viewModel.firstName.getValue()
                        viewModelFirstNameGetValue = viewModelFirstName.getValue();
                    }
            }
            if ((dirtyFlags & 0xc80L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.firstNameError
                        viewModelFirstNameError = viewModel.getFirstNameError();
                    }
                    ViewDataBindingKtx.updateStateFlowRegistration(this, 7, viewModelFirstNameError);


                    if (viewModelFirstNameError != null) {
                        // read viewModel.firstNameError.getValue()
                        viewModelFirstNameErrorGetValue = viewModelFirstNameError.getValue();
                    }
            }
            // phoneNumberWithoutPrefix owns bit 0x100, so its mask is 0x100|0x400|0x800 = 0xd00.
            // In the same way, phoneRequiredMessageVisibility at 0x200 gives 0xe00.
            if ((dirtyFlags & 0xd00L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.phoneNumberWithoutPrefix
                        viewModelPhoneNumberWithoutPrefix = viewModel.getPhoneNumberWithoutPrefix();
                    }
                    ViewDataBindingKtx.updateStateFlowRegistration(this, 8, viewModelPhoneNumberWithoutPrefix);


                    if (viewModelPhoneNumberWithoutPrefix != null) {
                        // read viewModel.phoneNumberWithoutPrefix.getValue()
                        viewModelPhoneNumberWithoutPrefixGetValue = viewModelPhoneNumberWithoutPrefix.getValue();
                    }
            }
            if ((dirtyFlags & 0xe00L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.phoneRequiredMessageVisibility
                        viewModelPhoneRequiredMessageVisibility = viewModel.getPhoneRequiredMessageVisibility();
                    }
                    ViewDataBindingKtx.updateStateFlowRegistration(this, 9, viewModelPhoneRequiredMessageVisibility);


                    if (viewModelPhoneRequiredMessageVisibility != null) {
                        // read viewModel.phoneRequiredMessageVisibility.getValue()
                        viewModelPhoneRequiredMessageVisibilityGetValue = safeUnbox(viewModelPhoneRequiredMessageVisibility.getValue());
                    }
            }
        }
        // The write phase tests the same masks as the read phase, so each view is updated only
        // when the value it shows was re-read in this pass. Here btnSignUp receives a listener
        // built from the lambda, which is null when there is no view model.
        if ((dirtyFlags & 0xc00L) != 0) {

            this.btnSignUp.setOnClickListener(io.drasalio.core.dataBinding.bindingAdapter.ViewAdaptersKt.convertLambdaToClickListener(viewModelOnNextFirstStepClick));
        }
        if ((dirtyFlags & 0xc02L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etNumberPrefix, viewModelPhonePrefixGetValue);
        }
        // Only a full refresh installs the four text watchers and the switch listener. They are
        // set once after construction, or again after a later invalidateAll, and not on each value
        // change; the adapters replace any watcher they installed earlier.
        if ((dirtyFlags & 0x800L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etNumberPrefix, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etNumberPrefixandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPhoneNumber, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPhoneNumberandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView3, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView3androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView5, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView5androidTextAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.switchDisplayInPeople, (android.widget.CompoundButton.OnCheckedChangeListener)null, switchDisplayInPeopleandroidCheckedAttrChanged);
        }
        if ((dirtyFlags & 0xd00L) != 0) {

            // The phone number field is rewritten only when bit 0x100, 0x400 or 0x800 was set, so
            // typing in the prefix field never touches it.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPhoneNumber, viewModelPhoneNumberWithoutPrefixGetValue);
        }
        if ((dirtyFlags & 0xc80L) != 0) {

            // The firstNameError string is handed to the enclosing TextInputLayout through
            // configureError. The string is null when the view model or the flow is missing.
            io.drasalio.core.dataBinding.bindingAdapter.TextInputAdaptersKt.configureError(this.firstNameInputLayout, viewModelFirstNameErrorGetValue);
        }
        if ((dirtyFlags & 0xc04L) != 0) {

            io.drasalio.core.dataBinding.bindingAdapter.TextInputAdaptersKt.configureError(this.lastNameInputLayout, viewModelLastNameErrorGetValue);
        }
        if ((dirtyFlags & 0xc08L) != 0) {

            // The progress include receives isLoading as its isVisible variable. Its own views are
            // updated by the executeBindingsOn call at the end of this pass.
            this.mboundView11.setIsVisible(viewModelIsLoadingGetValue);
        }
        if ((dirtyFlags & 0xc40L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelFirstNameGetValue);
        }
        if ((dirtyFlags & 0xc20L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelLastNameGetValue);
        }
        if ((dirtyFlags & 0xc10L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchDisplayInPeople, viewModelDisplayInPeopleSectionGetValue);
        }
        if ((dirtyFlags & 0xe00L) != 0) {

            // The mandatory-phone label follows phoneRequiredMessageVisibility, with a null value
            // treated as false.
            io.drasalio.core.dataBinding.bindingAdapter.ViewAdaptersKt.setVisible(this.twMandatoryPhoneMessage, viewModelPhoneRequiredMessageVisibilityGetValue);
        }
        if ((dirtyFlags & 0xc01L) != 0) {

            // The phone error label follows showPhoneError, with a null value treated as false.
            io.drasalio.core.dataBinding.bindingAdapter.ViewAdaptersKt.setVisible(this.twPhoneErrorMessage, viewModelShowPhoneErrorGetValue);
        }
        // Runs the include's pending bindings in the same pass, so the visibility set above is
        // applied together with this binding's own updates.
        executeBindingsOn(mboundView11);
    }
}
