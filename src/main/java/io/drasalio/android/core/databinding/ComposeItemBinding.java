/*
 * Gives typed access to the ComposeView of the compose item layout. The binding observes nothing
 * and binds no data, so every data binding hook is a no-op and setVariable rejects any variable.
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
import androidx.compose.ui.platform.ComposeView;

import io.drasalio.android.core.R;

/** Binding of compose_item.xml, a layout without variables: its ComposeView is composeRoot. */
public class ComposeItemBinding extends ViewDataBinding {
  @NonNull
  public final ComposeView composeRoot;


  public ComposeItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Two slots: 0 for the root and 1 for the tagged ComposeView.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
  }

  private ComposeItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.composeRoot = (ComposeView) bindings[1];
    // Clears the binding tag once the view is found, which leaves the view's tag free for other
    // uses.
    this.composeRoot.setTag(null);
    // setRootTag stores this binding on the root, where DataBindingUtil.getBinding looks for it.
    setRootTag(root);
  }

  @NonNull
  public static ComposeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.compose_item, root, attachToRoot);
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
