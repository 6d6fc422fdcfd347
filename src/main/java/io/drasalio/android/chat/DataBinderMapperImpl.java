/*
 * Maps the chat module's single data binding layout to its binding class, but only after checking
 * that the inflated root carries the expected tag. It also translates back from that tag to the
 * layout id and from a BR id to a variable name.
 */
package io.drasalio.android.chat;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.drasalio.android.chat.databinding.FragmentConversationBindingImpl;

/** The binding of each data binding layout of the chat module, found by the tag of its root view. */
public class DataBinderMapperImpl extends DataBinderMapper {

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    if (layoutId == R.layout.fragment_conversation) {
      Object tag = view.getTag();
      if ("layout/fragment_conversation_0".equals(tag)) {
        return new FragmentConversationBindingImpl(component, view);
      }
      // A matching layout id with any other tag, or with no tag, is rejected instead of bound.
      throw new IllegalArgumentException("The tag for fragment_conversation is invalid. Received: " + tag);
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Only a single root view is accepted; a null array or several views give null.
    return views == null || views.length != 1 ? null : getDataBinder(component, views[0], layoutId);
  }

  @Override
  public int getLayoutId(String tag) {
    return "layout/fragment_conversation_0".equals(tag) ? R.layout.fragment_conversation : 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return localId == BR.viewModel ? "viewModel" : null;
  }
}
