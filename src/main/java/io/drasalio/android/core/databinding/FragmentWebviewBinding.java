/*
 * Exposes the web view of the webview fragment layout through a binding that carries no variables
 * and observes nothing. Its hooks are empty and setVariable turns every id down.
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
import android.webkit.WebView;

import io.drasalio.android.core.R;

/** Binding of fragment_webview.xml, a layout without variables: its WebView is webView. */
public class FragmentWebviewBinding extends ViewDataBinding {
  @NonNull
  public final WebView webView;


  public FragmentWebviewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Slot 0 holds the root and slot 1 holds the WebView found by its binding tag.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
  }

  private FragmentWebviewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.webView = (WebView) bindings[1];
    // Once its tag is cleared after lookup, the WebView's tag is free for the fragment to use.
    this.webView.setTag(null);
    setRootTag(root);
  }

  @NonNull
  public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflation runs through DataBindingUtil, so the mapper's tag check applies before this
    // constructor is reached.
    return DataBindingUtil.inflate(inflater, R.layout.fragment_webview, root, attachToRoot);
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
