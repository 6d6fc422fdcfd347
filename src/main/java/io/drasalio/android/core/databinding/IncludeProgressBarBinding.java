/*
 * Controls a progress layout through its single isVisible variable, which is applied to the root
 * at once instead of through the deferred rebind cycle. Because of that, nothing is ever pending
 * and the rebind hooks stay empty.
 */
package io.drasalio.android.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.drasalio.android.core.R;

/** Binding of include_progress_bar.xml; its one variable, isVisible, shows or hides the overlay. */
public class IncludeProgressBarBinding extends ViewDataBinding {

  public IncludeProgressBarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
  }

  private IncludeProgressBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    setRootTag(root);
  }

  @NonNull
  public static IncludeProgressBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.include_progress_bar, root, attachToRoot);
  }

  public void setIsVisible(boolean isVisible) {
    // GONE takes the overlay out of the layout entirely instead of only hiding it.
    getRoot().setVisibility(isVisible ? View.VISIBLE : View.GONE);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object value) {
    // Uses the core BR id, 1; every other id is refused.
    if (variableId != io.drasalio.android.core.BR.isVisible) return false;
    // Any value other than Boolean.TRUE, null included, hides the root; for example,
    // setVariable(BR.isVisible, null) sets GONE.
    setIsVisible(Boolean.TRUE.equals(value));
    return true;
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  @Override
  public void invalidateAll() {
  }

  @Override
  protected void executeBindings() {
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
