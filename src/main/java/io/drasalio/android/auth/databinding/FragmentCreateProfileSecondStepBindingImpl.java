/*
 * Wires the views of the second create-profile step to a CreateProfileViewModel in both
 * directions. The constructor finds the six views by id, installs a text watcher and three click
 * listeners that forward to the view model, and schedules a first bind. Any view-model change or
 * StateFlow emission sets the one dirty bit. executeBindings then re-registers both flows and
 * rewrites the text and the avatar in a single pass.
 */
package io.drasalio.android.auth.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBindingKtx;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import io.drasalio.android.auth.BR;
import io.drasalio.android.auth.R;
import io.drasalio.auth.presentation.screen.createProfile.CreateProfileViewModel;

/**
 * Binds layout/fragment_create_profile_second_step: the avatar (the picked image, else the
 * placeholder), the about-me text both ways, and the avatar, next and skip clicks.
 */
public class FragmentCreateProfileSecondStepBindingImpl extends FragmentCreateProfileSecondStepBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each value is an index into the array that mapBindings fills, and it must match the cast
        // position in the private constructor: 1 is the MaterialButton, 6 is the skip TextView.
        sViewsWithIds.put(R.id.btnNext, 1);
        sViewsWithIds.put(R.id.etReply, 2);
        sViewsWithIds.put(R.id.infoBackground, 3);
        sViewsWithIds.put(R.id.ivAvatar, 4);
        sViewsWithIds.put(R.id.textInputAboutMe, 5);
        sViewsWithIds.put(R.id.tvSkip, 6);
    }

    private long mDirtyFlags = -1L;

    public FragmentCreateProfileSecondStepBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: index 0 for the root plus the six ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private FragmentCreateProfileSecondStepBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: the two StateFlows registered as field ids 0 and 1 in executeBindings.
        super(bindingComponent, root, 2
            , (MaterialButton) bindings[1]
            , (TextInputEditText) bindings[2]
            , (MaterialCardView) bindings[3]
            , (ImageView) bindings[4]
            , (TextInputLayout) bindings[5]
            , (TextView) bindings[6]
            );
        setRootTag(root);
        // viewModel.aboutMeText = the typed text
        TextViewBindingAdapter.setTextWatcher(etReply, null, null, null, () -> {
            // The view model is read once into a local, so the null check and the write see the
            // same object even if setViewModel runs in between.
            CreateProfileViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.getAboutMeText().setValue(TextViewBindingAdapter.getTextString(etReply));
            }
        });
        ivAvatar.setOnClickListener(v -> { if (mViewModel != null) mViewModel.getOnAvatarClick().invoke(); });
        btnNext.setOnClickListener(v -> { if (mViewModel != null) mViewModel.getOnNextSecondStepClick().invoke(); });
        tvSkip.setOnClickListener(v -> { if (mViewModel != null) mViewModel.getOnSkipClick().invoke(); });
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((CreateProfileViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable CreateProfileViewModel viewModel) {
        this.mViewModel = viewModel;
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        // Returning true makes the framework request a rebind for the flag just set.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flags are cleared before the values are read, so a flow that emits during this
            // pass sets the bit again and schedules another pass.
            mDirtyFlags = 0;
        }
        CreateProfileViewModel viewModel = mViewModel;
        // Registering null when there is no view model drops the listener on the previous model's
        // flow. That is why both registrations come before the null return below.
        ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModel == null ? null : viewModel.getAboutMeText());
        ViewDataBindingKtx.updateStateFlowRegistration(this, 1, viewModel == null ? null : viewModel.getAvatarUri());
        if (viewModel == null) {
            return;
        }
        // setText skips the write when the text is unchanged, so the watcher's own update does not
        // loop back or move the cursor.
        TextViewBindingAdapter.setText(etReply, viewModel.getAboutMeText().getValue());
        // A picked image Uri shows that image; a null Uri falls back to the placeholder resource.
        if (viewModel.getAvatarUri().getValue() != null) {
            ivAvatar.setImageURI(viewModel.getAvatarUri().getValue());
        } else {
            ivAvatar.setImageResource(viewModel.getAvatarPlaceholder());
        }
    }
}
