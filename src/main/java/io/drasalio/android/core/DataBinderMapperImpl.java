/*
 * Resolves the core module's nine data binding layouts to their binding classes and answers the
 * reverse lookups that the data binding runtime needs. getDataBinder compares the layout id
 * against each layout in turn, then requires the root view's tag to match that layout's tag.
 * getLayoutId and convertBrIdToString read static tables held in nested holder classes.
 * collectDependencies adds the base adapters mapper from the data binding library, so its bindings
 * are resolved alongside these.
 */
package io.drasalio.android.core;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.drasalio.android.core.databinding.ComposeItemBinding;
import io.drasalio.android.core.databinding.DialogCommentBindingImpl;
import io.drasalio.android.core.databinding.DialogCommonBindingImpl;
import io.drasalio.android.core.databinding.FragmentStartBinding;
import io.drasalio.android.core.databinding.FragmentWebviewBinding;
import io.drasalio.android.core.databinding.IncludeProgressBarBinding;
import io.drasalio.android.core.databinding.ItemCommentBindingImpl;
import io.drasalio.android.core.databinding.ItemDialogListBottomSheetBindingImpl;
import io.drasalio.android.core.databinding.ItemImageBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** The binding of each data binding layout of this module, found by the tag of its root view. */
public class DataBinderMapperImpl extends DataBinderMapper {

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // The tag is read up front on every call, whichever layout id is passed.
    Object tag = view.getTag();
    if (layoutId == R.layout.compose_item) {
      if ("layout/compose_item_0".equals(tag)) {
        return new ComposeItemBinding(component, view);
      }
      // A known layout whose root has the wrong tag, or no tag, raises an exception naming the
      // layout and the tag found.
      throw new IllegalArgumentException("The tag for compose_item is invalid. Received: " + tag);
    }
    if (layoutId == R.layout.dialog_comment) {
      if ("layout/dialog_comment_0".equals(tag)) {
        return new DialogCommentBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for dialog_comment is invalid. Received: " + tag);
    }
    if (layoutId == R.layout.dialog_common) {
      if ("layout/dialog_common_0".equals(tag)) {
        return new DialogCommonBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for dialog_common is invalid. Received: " + tag);
    }
    if (layoutId == R.layout.fragment_start) {
      if ("layout/fragment_start_0".equals(tag)) {
        return new FragmentStartBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for fragment_start is invalid. Received: " + tag);
    }
    if (layoutId == R.layout.fragment_webview) {
      if ("layout/fragment_webview_0".equals(tag)) {
        return new FragmentWebviewBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for fragment_webview is invalid. Received: " + tag);
    }
    if (layoutId == R.layout.include_progress_bar) {
      if ("layout/include_progress_bar_0".equals(tag)) {
        return new IncludeProgressBarBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for include_progress_bar is invalid. Received: " + tag);
    }
    if (layoutId == R.layout.item_comment) {
      if ("layout/item_comment_0".equals(tag)) {
        return new ItemCommentBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for item_comment is invalid. Received: " + tag);
    }
    if (layoutId == R.layout.item_dialog_list_bottom_sheet) {
      if ("layout/item_dialog_list_bottom_sheet_0".equals(tag)) {
        return new ItemDialogListBottomSheetBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for item_dialog_list_bottom_sheet is invalid. Received: " + tag);
    }
    if (layoutId == R.layout.item_image) {
      if ("layout/item_image_0".equals(tag)) {
        return new ItemImageBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for item_image is invalid. Received: " + tag);
    }
    // Null means the layout id is none of the nine above.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Only a single root view is looked up; a null or multi-view array yields null.
    return views == null || views.length != 1 ? null : getDataBinder(component, views[0], layoutId);
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0 without touching the map, and a tag missing from the table also gives 0,
    // for example the tag of another module's layout.
    Integer id = tag == null ? null : InnerLayoutIdLookup.sKeys.get(tag);
    return id == null ? 0 : id;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids outside the table come back as null, because SparseArray.get returns null for missing
    // keys.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 fits the single dependency returned.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested holder classes are initialized only on first access, so each table is built the first
   * time its lookup runs, not when the mapper is created.
   */
  private static class InnerBrLookup {
    /**
     * Keyed by BR id: _all 0, isVisible 1, mainViewModel 2, spaceViewModel 3, viewModel 4.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      sKeys.put(BR._all, "_all");
      sKeys.put(BR.isVisible, "isVisible");
      sKeys.put(BR.mainViewModel, "mainViewModel");
      sKeys.put(BR.spaceViewModel, "spaceViewModel");
      sKeys.put(BR.viewModel, "viewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * An initial capacity of 9 is rounded up to 16 buckets; with the default load factor of 0.75
     * the resize threshold is 12, so the nine entries fit without a resize.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(9);

    static {
      sKeys.put("layout/compose_item_0", R.layout.compose_item);
      sKeys.put("layout/dialog_comment_0", R.layout.dialog_comment);
      sKeys.put("layout/dialog_common_0", R.layout.dialog_common);
      sKeys.put("layout/fragment_start_0", R.layout.fragment_start);
      sKeys.put("layout/fragment_webview_0", R.layout.fragment_webview);
      sKeys.put("layout/include_progress_bar_0", R.layout.include_progress_bar);
      sKeys.put("layout/item_comment_0", R.layout.item_comment);
      sKeys.put("layout/item_dialog_list_bottom_sheet_0", R.layout.item_dialog_list_bottom_sheet);
      sKeys.put("layout/item_image_0", R.layout.item_image);
    }
  }
}
