/*
 * Maps this module's data-binding layouts to binding objects, so the binding library can build a
 * FragmentIssueRatingBindingImpl from an inflated fragment_issue_rating view. getDataBinder turns
 * the resource layout id into a local constant through INTERNAL_LAYOUT_ID_LOOKUP, checks the root
 * view's tag, and constructs the binding. getLayoutId and convertBrIdToString do the reverse
 * lookups through two nested holder classes, which the JVM initialises only on first use.
 * collectDependencies returns the mappers of the base adapters and the core module.
 */
package io.drasalio.android.ticketing;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.drasalio.android.ticketing.databinding.FragmentIssueRatingBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_FRAGMENTISSUERATING = 1;

  /**
   * Keys are resource layout ids and values are local constants. SparseIntArray.get returns 0 for
   * a missing key, so the local constants start at 1.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.drasalio.android.ticketing.R.layout.fragment_issue_rating, LAYOUT_FRAGMENTISSUERATING);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A result of 0 means this mapper does not know the layout, so the method falls through and
    // returns null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTISSUERATING: {
          // Only this exact tag is accepted. Any other tag on a mapped layout throws instead of
          // returning null.
          if ("layout/fragment_issue_rating_0".equals(tag)) {
            return new FragmentIssueRatingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_issue_rating is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This is the multi-root variant. Null or empty input returns null. The switch has no cases,
    // so even a mapped id ends in null once the tag check passes.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // An unknown tag returns 0, the same "not found" value the forward lookup uses.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Any id outside 0 to 4 yields null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new io.drasalio.android.core.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "isVisible");
      sKeys.put(2, "mainViewModel");
      sKeys.put(3, "spaceViewModel");
      sKeys.put(4, "viewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

    static {
      sKeys.put("layout/fragment_issue_rating_0", io.drasalio.android.ticketing.R.layout.fragment_issue_rating);
    }
  }
}
