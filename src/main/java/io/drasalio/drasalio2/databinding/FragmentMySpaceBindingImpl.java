/*
 * Binds the my-space screen, which has a nested scroll view root holding a constraint layout with
 * eight included button rows, plus two cards, an image and a spacer found by id. The constructor
 * lets mapBindings fill a 14-slot array, passes the slots to the parent, adopts each row as a
 * child binding and calls invalidateAll. mDirtyFlags, guarded by synchronized(this), keeps one bit
 * per row, one for the saltoAccessLabel variable and one for a full rebind. executeBindings takes
 * and clears the flags in one step and pushes the fixed icons and labels only on a full rebind. It
 * pushes the variable label when it or a full rebind is pending, then runs each row's own pending
 * bindings.
 */
package io.drasalio.drasalio2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

import io.drasalio.drasalio2.BR;
import io.drasalio.drasalio2.R;

public class FragmentMySpaceBindingImpl extends FragmentMySpaceBinding  {

    /**
     * The eight list_item_button includes sit under the view at slot 1 and fill slots 2 to 9 in
     * layout order: hidAccessSystem, saltoAccessSystem, viewVisitors, btnHelpdesk, btnReportIssue,
     * importantContacts, teenants, people.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Id-only views take slots 10 to 13, which gives the total of 14 slots.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(1, 
            new String[] {"list_item_button", "list_item_button", "list_item_button", "list_item_button", "list_item_button", "list_item_button", "list_item_button", "list_item_button"},
            new int[] {2, 3, 4, 5, 6, 7, 8, 9},
            new int[] {io.drasalio.drasalio2.R.layout.list_item_button, io.drasalio.drasalio2.R.layout.list_item_button,
                io.drasalio.drasalio2.R.layout.list_item_button, io.drasalio.drasalio2.R.layout.list_item_button,
                io.drasalio.drasalio2.R.layout.list_item_button, io.drasalio.drasalio2.R.layout.list_item_button,
                io.drasalio.drasalio2.R.layout.list_item_button, io.drasalio.drasalio2.R.layout.list_item_button});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(io.drasalio.drasalio2.R.id.cardView, 10);
        sViewsWithIds.put(io.drasalio.drasalio2.R.id.imageBuilding, 11);
        sViewsWithIds.put(io.drasalio.drasalio2.R.id.infoBuilding, 12);
        sViewsWithIds.put(io.drasalio.drasalio2.R.id.empty_space, 13);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public FragmentMySpaceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the scroll view root and slot 1 the constraint layout that holds the includes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentMySpaceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 is the number of observable local fields, one per row, matching cases 0 to 7 in
        // onFieldChange. The casts follow the parent constructor's parameter order; for example,
        // slot 5 becomes btnHelpdesk and slot 9 becomes people.
        super(bindingComponent, root, 8
            , (io.drasalio.drasalio2.databinding.ListItemButtonBinding) bindings[5]
            , (io.drasalio.drasalio2.databinding.ListItemButtonBinding) bindings[6]
            , (androidx.cardview.widget.CardView) bindings[10]
            , (android.view.View) bindings[13]
            , (io.drasalio.drasalio2.databinding.ListItemButtonBinding) bindings[2]
            , (android.widget.ImageView) bindings[11]
            , (io.drasalio.drasalio2.databinding.ListItemButtonBinding) bindings[7]
            , (androidx.cardview.widget.CardView) bindings[12]
            , (io.drasalio.drasalio2.databinding.ListItemButtonBinding) bindings[9]
            , (io.drasalio.drasalio2.databinding.ListItemButtonBinding) bindings[3]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (io.drasalio.drasalio2.databinding.ListItemButtonBinding) bindings[8]
            , (io.drasalio.drasalio2.databinding.ListItemButtonBinding) bindings[4]
            );
        // A contained row sends its rebind requests through this binding.
        setContainedBinding(this.btnHelpdesk);
        setContainedBinding(this.btnReportIssue);
        setContainedBinding(this.hidAccessSystem);
        setContainedBinding(this.importantContacts);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        setContainedBinding(this.people);
        setContainedBinding(this.saltoAccessSystem);
        // scrollView is slot 0, the root.
        this.scrollView.setTag(null);
        setContainedBinding(this.teenants);
        setContainedBinding(this.viewVisitors);
        setRootTag(root);
        // Runs last so the first pass sees bit 9 and fills every icon and label.
        invalidateAll();
    }

    /**
     * Assigning bit 9 alone makes the next pass set all icons and labels, the variable label
     * included. Rows are invalidated before requestRebind so the pass finds them pending too.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x200L;
        }
        hidAccessSystem.invalidateAll();
        saltoAccessSystem.invalidateAll();
        viewVisitors.invalidateAll();
        btnHelpdesk.invalidateAll();
        btnReportIssue.invalidateAll();
        importantContacts.invalidateAll();
        teenants.invalidateAll();
        people.invalidateAll();
        requestRebind();
    }

    /**
     * Checks this binding's flags first, then the rows in slot order, and returns at the first one
     * with work.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (hidAccessSystem.hasPendingBindings()) {
            return true;
        }
        if (saltoAccessSystem.hasPendingBindings()) {
            return true;
        }
        if (viewVisitors.hasPendingBindings()) {
            return true;
        }
        if (btnHelpdesk.hasPendingBindings()) {
            return true;
        }
        if (btnReportIssue.hasPendingBindings()) {
            return true;
        }
        if (importantContacts.hasPendingBindings()) {
            return true;
        }
        if (teenants.hasPendingBindings()) {
            return true;
        }
        if (people.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Any other id returns false, so callers can tell the variable was not applied here. A value
     * that is not a String fails the cast with a ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 13 is the variable id of saltoAccessLabel
        if (13 == variableId) {
            setSaltoAccessLabel((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The label is stored before bit 8 is set under the lock, so a pass whose locked read sees the
     * bit also sees the new value. Setting the same value again still marks it dirty.
     * notifyPropertyChanged informs observers of property 13, and requestRebind schedules the
     * pass.
     */
    public void setSaltoAccessLabel(@Nullable String SaltoAccessLabel) {
        this.mSaltoAccessLabel = SaltoAccessLabel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        hidAccessSystem.setLifecycleOwner(lifecycleOwner);
        saltoAccessSystem.setLifecycleOwner(lifecycleOwner);
        viewVisitors.setLifecycleOwner(lifecycleOwner);
        btnHelpdesk.setLifecycleOwner(lifecycleOwner);
        btnReportIssue.setLifecycleOwner(lifecycleOwner);
        importantContacts.setLifecycleOwner(lifecycleOwner);
        teenants.setLifecycleOwner(lifecycleOwner);
        people.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Local field slots differ from array slots; for example, local slot 6 is saltoAccessSystem,
     * which sits at array slot 3. Unknown slots return false, so no rebind is requested.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHidAccessSystem((io.drasalio.drasalio2.databinding.ListItemButtonBinding) object, fieldId);
            case 1 :
                return onChangeViewVisitors((io.drasalio.drasalio2.databinding.ListItemButtonBinding) object, fieldId);
            case 2 :
                return onChangeImportantContacts((io.drasalio.drasalio2.databinding.ListItemButtonBinding) object, fieldId);
            case 3 :
                return onChangeTeenants((io.drasalio.drasalio2.databinding.ListItemButtonBinding) object, fieldId);
            case 4 :
                return onChangePeople((io.drasalio.drasalio2.databinding.ListItemButtonBinding) object, fieldId);
            case 5 :
                return onChangeBtnReportIssue((io.drasalio.drasalio2.databinding.ListItemButtonBinding) object, fieldId);
            case 6 :
                return onChangeSaltoAccessSystem((io.drasalio.drasalio2.databinding.ListItemButtonBinding) object, fieldId);
            case 7 :
                return onChangeBtnHelpdesk((io.drasalio.drasalio2.databinding.ListItemButtonBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Each row handler answers only BR._all by setting that row's bit (here 0x1) and returning
     * true; a specific property id is ignored. No bit from 0 to 7 gates any step in
     * executeBindings, so these bits only keep hasPendingBindings true until the next pass.
     */
    private boolean onChangeHidAccessSystem(io.drasalio.drasalio2.databinding.ListItemButtonBinding HidAccessSystem, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewVisitors(io.drasalio.drasalio2.databinding.ListItemButtonBinding ViewVisitors, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeImportantContacts(io.drasalio.drasalio2.databinding.ListItemButtonBinding ImportantContacts, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeTeenants(io.drasalio.drasalio2.databinding.ListItemButtonBinding Teenants, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangePeople(io.drasalio.drasalio2.databinding.ListItemButtonBinding People, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeBtnReportIssue(io.drasalio.drasalio2.databinding.ListItemButtonBinding BtnReportIssue, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeSaltoAccessSystem(io.drasalio.drasalio2.databinding.ListItemButtonBinding SaltoAccessSystem, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeBtnHelpdesk(io.drasalio.drasalio2.databinding.ListItemButtonBinding BtnHelpdesk, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Copies and zeroes the flags in one locked step. A change that arrives during the pass
     * therefore sets fresh bits for the next pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String saltoAccessLabel = mSaltoAccessLabel;
        // static icons and labels are bound once after invalidateAll
        if ((dirtyFlags & 0x200L) != 0) {
            // Drawables and strings are looked up from the root's context and resources each time
            // this block runs. saltoAccessSystem gets only its icon here because its label comes
            // from the variable.
            this.btnHelpdesk.setIconRes(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_support));
            this.btnHelpdesk.setLabelBtnName(getRoot().getResources().getString(R.string.button_helpdesk));
            this.btnReportIssue.setIconRes(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_error));
            this.btnReportIssue.setLabelBtnName(getRoot().getResources().getString(R.string.button_report_issue));
            this.hidAccessSystem.setIconRes(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_key));
            this.hidAccessSystem.setLabelBtnName(getRoot().getResources().getString(R.string.label_access_system));
            this.importantContacts.setIconRes(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_phone));
            this.importantContacts.setLabelBtnName(getRoot().getResources().getString(R.string.label_important_contacts));
            this.people.setIconRes(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_people));
            this.people.setLabelBtnName(getRoot().getResources().getString(R.string.label_people));
            this.saltoAccessSystem.setIconRes(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_unlock));
            this.teenants.setIconRes(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_building));
            this.teenants.setLabelBtnName(getRoot().getResources().getString(R.string.label_tenants));
            this.viewVisitors.setIconRes(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_profile));
            this.viewVisitors.setLabelBtnName(getRoot().getResources().getString(R.string.title_visitors));
        }
        // 0x300 combines bit 8 (label set) and bit 9 (full rebind). For example, after
        // setSaltoAccessLabel alone the flags are 0x100, so the block above is skipped and this
        // one runs; after invalidateAll they are 0x200 and both blocks run. A null label is passed
        // on as it is.
        if ((dirtyFlags & 0x300L) != 0) {
            this.saltoAccessSystem.setLabelBtnName(saltoAccessLabel);
        }
        // The rows run their own passes after this binding has pushed new icons and labels into
        // them, so they apply those values in the same pass.
        executeBindingsOn(hidAccessSystem);
        executeBindingsOn(saltoAccessSystem);
        executeBindingsOn(viewVisitors);
        executeBindingsOn(btnHelpdesk);
        executeBindingsOn(btnReportIssue);
        executeBindingsOn(importantContacts);
        executeBindingsOn(teenants);
        executeBindingsOn(people);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): hidAccessSystem
        flag 1 (0x2L): viewVisitors
        flag 2 (0x4L): importantContacts
        flag 3 (0x8L): teenants
        flag 4 (0x10L): people
        flag 5 (0x20L): btnReportIssue
        flag 6 (0x40L): saltoAccessSystem
        flag 7 (0x80L): btnHelpdesk
        flag 8 (0x100L): saltoAccessLabel
        flag 9 (0x200L): null
    flag mapping end*/
}
