/*
 * Gives two ways to get the binding of item_channel_feed. inflate creates the views from the
 * layout and binds them in one step through ViewDataBinding.inflateInternal. bind wraps a view
 * that was already inflated from that layout. Both use DataBindingUtil's default component, and
 * the protected constructor only forwards its arguments to ViewDataBinding for the concrete
 * subclass.
 */
package io.drasalio.android.newsfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.drasalio.android.newsfeed.R;

/** The binding of layout/item_channel_feed, as the module's mapper names it (no caller reads a view or variable of it). */
public abstract class ItemChannelFeedBinding extends ViewDataBinding {
  protected ItemChannelFeedBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemChannelFeedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemChannelFeedBinding>inflateInternal(inflater, R.layout.item_channel_feed, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ItemChannelFeedBinding bind(@NonNull View view) {
    return (ItemChannelFeedBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_channel_feed);
  }
}
