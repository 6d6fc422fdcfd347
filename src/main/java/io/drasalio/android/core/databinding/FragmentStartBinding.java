/*
 * Wraps the start fragment layout so it can be inflated and bound like the others. It maps only
 * the root view, observes no fields and accepts no variables, so its binding hooks do nothing.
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

/** Binding of fragment_start.xml, a layout without variables. */
public class FragmentStartBinding extends ViewDataBinding {

  public FragmentStartBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // A single slot, for the root, since no child view is tagged.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
  }

  private FragmentStartBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    setRootTag(root);
  }

  @NonNull
  public static FragmentStartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil.inflate goes through the registered mapper, which checks the root tag and
    // then builds this class.
    return DataBindingUtil.inflate(inflater, R.layout.fragment_start, root, attachToRoot);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object value) {
    return false;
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
