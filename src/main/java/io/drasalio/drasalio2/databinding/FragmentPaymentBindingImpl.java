/*
 * Maps the payment layout onto FragmentPaymentBinding: a NestedScrollView root, a ConstraintLayout
 * at slot 1, and an included layout_pay_buttons kept as a child LayoutPayButtonsBinding. No values
 * are bound here, so executeBindings only clears its flag and runs the child's pending work.
 * Invalidation, the pending-work check and the lifecycle owner are all forwarded to that child.
 */
package io.drasalio.drasalio2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.drasalio.drasalio2.R;

public class FragmentPaymentBindingImpl extends FragmentPaymentBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // There are sixteen slots: 0 is the scroll view, 1 is the ConstraintLayout holding the
    // include, 2 is the pay buttons binding, and 3 to 15 are the views listed by id below.
    sIncludes = new ViewDataBinding.IncludedLayouts(16);
    // The buttons layout is the only include; it sits under slot 1 and is stored at slot 2.
    sIncludes.setIncludes(1, 
            new String[] {"layout_pay_buttons"},
            new int[] {2},
            new int[] {R.layout.layout_pay_buttons});
    // Views found by id are placed in the slot given here, and the constructor reads each field
    // back from that index. For example, endGuideline comes from slot 4.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.startGuideline, 3);
    sViewsWithIds.put(R.id.endGuideline, 4);
    sViewsWithIds.put(2131362508, 5);
    sViewsWithIds.put(2131362942, 6);
    sViewsWithIds.put(2131362940, 7);
    sViewsWithIds.put(2131362094, 8);
    sViewsWithIds.put(2131362939, 9);
    sViewsWithIds.put(2131362295, 10);
    sViewsWithIds.put(2131362941, 11);
    sViewsWithIds.put(2131362882, 12);
    sViewsWithIds.put(2131362881, 13);
    sViewsWithIds.put(2131362880, 14);
    sViewsWithIds.put(2131362383, 15);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
  @NonNull
  private final io.drasalio.drasalio2.databinding.LayoutPayButtonsBinding mboundView11;

  public FragmentPaymentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }
  private FragmentPaymentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 0 means no local fields are observed, which is why onFieldChange returns false for every
    // id.
    super(bindingComponent, root, 0
      , (android.widget.TextView) bindings[8]
      , (android.widget.LinearLayout) bindings[10]
      , (android.view.View) bindings[15]
      , (androidx.constraintlayout.widget.Guideline) bindings[4]
      , (android.widget.ImageView) bindings[5]
      , (android.widget.LinearLayout) bindings[14]
      , (android.widget.ImageView) bindings[13]
      , (android.widget.LinearLayout) bindings[12]
      , (android.widget.ImageView) bindings[9]
      , (android.widget.TextView) bindings[7]
      , (android.widget.TextView) bindings[11]
      , (android.widget.TextView) bindings[6]
      , (androidx.core.widget.NestedScrollView) bindings[0]
      , (androidx.constraintlayout.widget.Guideline) bindings[3]
      );
    this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView11 = (io.drasalio.drasalio2.databinding.LayoutPayButtonsBinding) bindings[2];
    // Registering the pay buttons as a contained binding ties its rebinds to this parent.
    setContainedBinding(this.mboundView11);
    this.scrollView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only bit 0x1 exists. No variable lies behind it; it just marks that a pass is needed.
        mDirtyFlags = 0x1L;
    }
    mboundView11.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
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
    // Every variable id is ignored and reported as accepted.
    return true;
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    mboundView11.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing the flag comes first, so an invalidation during the child's pass schedules
      // another one.
      mDirtyFlags = 0;
    }
    executeBindingsOn(mboundView11);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
