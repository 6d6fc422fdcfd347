/*
 * Maps the inflated settings screen into a twelve-slot array, keeps the seven checkbox includes as
 * contained bindings and fills each row's title and text from string resources. A 64-bit dirty
 * mask links the steps. invalidateAll sets the bit for the static strings, and onFieldChange sets
 * one bit per include when that include reports a whole change. executeBindings takes and clears
 * the mask under the lock, writes the strings only when their bit is set, and then runs every
 * include's pending bindings. Each public hook also forwards to all seven includes.
 */
package io.drasalio.drasalio2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.drasalio.drasalio2.BR;
import io.drasalio.drasalio2.R;

public class FragmentHidSettingsBindingImpl extends FragmentHidSettingsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 1, the LinearLayout, contains seven includes of layout_setting_checkbox, whose
        // bindings go to slots 2 through 8 in layout order. The 12 slots cover the root, that
        // container, the seven includes and the three title views.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(1, 
            new String[] {"layout_setting_checkbox", "layout_setting_checkbox", "layout_setting_checkbox", "layout_setting_checkbox", "layout_setting_checkbox", "layout_setting_checkbox", "layout_setting_checkbox"},
            new int[] {2, 3, 4, 5, 6, 7, 8},
            new int[] {R.layout.layout_setting_checkbox, R.layout.layout_setting_checkbox, R.layout.layout_setting_checkbox, R.layout.layout_setting_checkbox, R.layout.layout_setting_checkbox, R.layout.layout_setting_checkbox, R.layout.layout_setting_checkbox});
        // The three section titles have ids but no bindings of their own, so mapping finds them by
        // id and puts them in slots 9 to 11.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.access_settings_title_1, 9);
        sViewsWithIds.put(R.id.access_settings_title_2, 10);
        sViewsWithIds.put(R.id.access_settings_title_3, 11);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public FragmentHidSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array is built before the private constructor runs, so the super call can cast
        // entries from it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentHidSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 is the number of observed local fields and matches the case labels 0 to 6 in
        // onFieldChange. Slot order differs from field order: Always is slot 2, Unlocked 3,
        // Foreground 4, Nfc 5, BtLow 6, BtNormal 7 and BtHigh 8, and these casts must follow the
        // include order in the layout.
        super(bindingComponent, root, 7
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (io.drasalio.drasalio2.databinding.LayoutSettingCheckboxBinding) bindings[2]
            , (io.drasalio.drasalio2.databinding.LayoutSettingCheckboxBinding) bindings[8]
            , (io.drasalio.drasalio2.databinding.LayoutSettingCheckboxBinding) bindings[6]
            , (io.drasalio.drasalio2.databinding.LayoutSettingCheckboxBinding) bindings[7]
            , (io.drasalio.drasalio2.databinding.LayoutSettingCheckboxBinding) bindings[4]
            , (io.drasalio.drasalio2.databinding.LayoutSettingCheckboxBinding) bindings[5]
            , (io.drasalio.drasalio2.databinding.LayoutSettingCheckboxBinding) bindings[3]
            );
        // Each include is linked to this binding as its parent, so any rebind the include requests
        // is routed through this binding.
        setContainedBinding(this.acsSettingAlways);
        setContainedBinding(this.acsSettingBtHigh);
        setContainedBinding(this.acsSettingBtLow);
        setContainedBinding(this.acsSettingBtNormal);
        setContainedBinding(this.acsSettingForeground);
        setContainedBinding(this.acsSettingNfc);
        setContainedBinding(this.acsSettingUnlocked);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clearing the tag that located this view during mapping leaves the tag free for other
        // use.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Calling invalidateAll last replaces the all-ones starting mask with 0x80L, so the first
        // pass writes the strings once every field has been assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 7 is set here. The per-include bits 0 to 6 are raised by onFieldChange
                // and have no branch of their own in executeBindings.
                mDirtyFlags = 0x80L;
        }
        acsSettingAlways.invalidateAll();
        acsSettingUnlocked.invalidateAll();
        acsSettingForeground.invalidateAll();
        acsSettingNfc.invalidateAll();
        acsSettingBtLow.invalidateAll();
        acsSettingBtNormal.invalidateAll();
        acsSettingBtHigh.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This binding's own bits are checked under the lock first; the includes are then
            // checked one by one, and the first pending one ends the search.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (acsSettingAlways.hasPendingBindings()) {
            return true;
        }
        if (acsSettingUnlocked.hasPendingBindings()) {
            return true;
        }
        if (acsSettingForeground.hasPendingBindings()) {
            return true;
        }
        if (acsSettingNfc.hasPendingBindings()) {
            return true;
        }
        if (acsSettingBtLow.hasPendingBindings()) {
            return true;
        }
        if (acsSettingBtNormal.hasPendingBindings()) {
            return true;
        }
        if (acsSettingBtHigh.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Stores nothing and returns true for any variableId and value.
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // All seven includes get the same owner, so they observe data on this screen's lifecycle.
        acsSettingAlways.setLifecycleOwner(lifecycleOwner);
        acsSettingUnlocked.setLifecycleOwner(lifecycleOwner);
        acsSettingForeground.setLifecycleOwner(lifecycleOwner);
        acsSettingNfc.setLifecycleOwner(lifecycleOwner);
        acsSettingBtLow.setLifecycleOwner(lifecycleOwner);
        acsSettingBtNormal.setLifecycleOwner(lifecycleOwner);
        acsSettingBtHigh.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each local field id maps to one include and one dirty bit: 0 Foreground 0x1, 1 Nfc 0x2,
        // 2 BtHigh 0x4, 3 Always 0x8, 4 BtLow 0x10, 5 Unlocked 0x20, 6 BtNormal 0x40. Any other id
        // is ignored and reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeAcsSettingForeground((io.drasalio.drasalio2.databinding.LayoutSettingCheckboxBinding) object, fieldId);
            case 1 :
                return onChangeAcsSettingNfc((io.drasalio.drasalio2.databinding.LayoutSettingCheckboxBinding) object, fieldId);
            case 2 :
                return onChangeAcsSettingBtHigh((io.drasalio.drasalio2.databinding.LayoutSettingCheckboxBinding) object, fieldId);
            case 3 :
                return onChangeAcsSettingAlways((io.drasalio.drasalio2.databinding.LayoutSettingCheckboxBinding) object, fieldId);
            case 4 :
                return onChangeAcsSettingBtLow((io.drasalio.drasalio2.databinding.LayoutSettingCheckboxBinding) object, fieldId);
            case 5 :
                return onChangeAcsSettingUnlocked((io.drasalio.drasalio2.databinding.LayoutSettingCheckboxBinding) object, fieldId);
            case 6 :
                return onChangeAcsSettingBtNormal((io.drasalio.drasalio2.databinding.LayoutSettingCheckboxBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAcsSettingForeground(io.drasalio.drasalio2.databinding.LayoutSettingCheckboxBinding AcsSettingForeground, int fieldId) {
        // Only a change to BR._all, meaning the include as a whole, sets the bit and returns true.
        // A change to a single property of the include returns false and leaves the mask as it
        // was.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAcsSettingNfc(io.drasalio.drasalio2.databinding.LayoutSettingCheckboxBinding AcsSettingNfc, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAcsSettingBtHigh(io.drasalio.drasalio2.databinding.LayoutSettingCheckboxBinding AcsSettingBtHigh, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAcsSettingAlways(io.drasalio.drasalio2.databinding.LayoutSettingCheckboxBinding AcsSettingAlways, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAcsSettingBtLow(io.drasalio.drasalio2.databinding.LayoutSettingCheckboxBinding AcsSettingBtLow, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAcsSettingUnlocked(io.drasalio.drasalio2.databinding.LayoutSettingCheckboxBinding AcsSettingUnlocked, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAcsSettingBtNormal(io.drasalio.drasalio2.databinding.LayoutSettingCheckboxBinding AcsSettingBtNormal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // BtNormal takes 0x40, the highest per-include bit, one below the 0x80L bit
                    // that the strings use.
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
            // The mask is copied and cleared in one locked step, so an invalidation that arrives
            // during this pass sets bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after invalidateAll the mask is 0x80L, so all fourteen title and text setters
        // run. If only the BtLow include changed, the mask is 0x10L, this test fails and the
        // strings are not written again.
        if ((dirtyFlags & 0x80L) != 0) {
                this.acsSettingAlways.setTitle(getRoot().getResources().getString(R.string.title_acs_mode_always));
                this.acsSettingAlways.setText(getRoot().getResources().getString(R.string.text_acs_mode_always));
                this.acsSettingBtHigh.setTitle(getRoot().getResources().getString(R.string.value_high_bluetooth_setting));
                this.acsSettingBtHigh.setText(getRoot().getResources().getString(R.string.text_access_bt_high_sensitivity));
                this.acsSettingBtLow.setTitle(getRoot().getResources().getString(R.string.value_low_bluetooth_setting));
                this.acsSettingBtLow.setText(getRoot().getResources().getString(R.string.text_access_bt_low_sensitivity));
                this.acsSettingBtNormal.setTitle(getRoot().getResources().getString(R.string.value_normal_bluetooth_setting));
                this.acsSettingBtNormal.setText(getRoot().getResources().getString(R.string.text_access_bt_normal_sensitivity));
                this.acsSettingForeground.setTitle(getRoot().getResources().getString(R.string.title_acs_mode_foreground));
                this.acsSettingForeground.setText(getRoot().getResources().getString(R.string.text_acs_mode_foreground));
                this.acsSettingNfc.setTitle(getRoot().getResources().getString(R.string.title_nfc));
                this.acsSettingNfc.setText(getRoot().getResources().getString(R.string.title_nfc_description));
                this.acsSettingUnlocked.setTitle(getRoot().getResources().getString(R.string.title_acs_mode_unlocked));
                this.acsSettingUnlocked.setText(getRoot().getResources().getString(R.string.text_acs_mode_unlocked));
        }
        // The includes run after their strings are set, so the titles and texts written above
        // reach their views in this same pass.
        executeBindingsOn(acsSettingAlways);
        executeBindingsOn(acsSettingUnlocked);
        executeBindingsOn(acsSettingForeground);
        executeBindingsOn(acsSettingNfc);
        executeBindingsOn(acsSettingBtLow);
        executeBindingsOn(acsSettingBtNormal);
        executeBindingsOn(acsSettingBtHigh);
    }
    // dirty flag: bits 0-6 mark the included checkbox bindings, bit 7 (0x80L) rebinds the static titles and texts
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
