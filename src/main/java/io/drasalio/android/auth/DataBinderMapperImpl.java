/*
 * Creates the data-binding object for an inflated view of four layouts in this module, and
 * translates between layout tags, layout resource ids and bindable property names. The single-view
 * getDataBinder maps the resource id to a small local code, then checks the root view's tag string
 * before building the matching binding. getLayoutId goes the other way, from tag to resource id.
 * All tables are static and filled once in static initializers, so every instance shares them.
 */
package io.drasalio.android.auth;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * DataBinder mapper class
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1 because the lookup returns 0 for an unknown resource id, and
   * getDataBinder treats anything not above 0 as not handled.
   */
  private static final int LAYOUT_FRAGMENTCREATEPROFILEFIRSTSTEP = 1;

  private static final int LAYOUT_FRAGMENTCREATEPROFILESECONDSTEP = 2;

  private static final int LAYOUT_FRAGMENTPASSWORDRECOVERYFIRSTSTEP = 3;

  private static final int LAYOUT_FRAGMENTPASSWORDRECOVERYSECONDSTEP = 4;

  /**
   * Maps each of the four layout resource ids to its local code; the capacity of 4 matches the
   * entries put in the static block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.drasalio.android.auth.R.layout.fragment_create_profile_first_step, LAYOUT_FRAGMENTCREATEPROFILEFIRSTSTEP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.drasalio.android.auth.R.layout.fragment_create_profile_second_step, LAYOUT_FRAGMENTCREATEPROFILESECONDSTEP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.drasalio.android.auth.R.layout.fragment_password_recovery_first_step, LAYOUT_FRAGMENTPASSWORDRECOVERYFIRSTSTEP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.drasalio.android.auth.R.layout.fragment_password_recovery_second_step, LAYOUT_FRAGMENTPASSWORDRECOVERYSECONDSTEP);
  }

  @Override
  public ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent component, View view, int layoutId) {
    // An id not in the table yields 0. For example, fragment_terms_and_policies has no entry, so
    // it falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTCREATEPROFILEFIRSTSTEP: {
          // The tag must be the exact string for this layout's root; a view tagged for another
          // layout throws instead of getting a mismatched binding.
          if ("layout/fragment_create_profile_first_step_0".equals(tag)) {
            return new io.drasalio.android.auth.databinding.FragmentCreateProfileFirstStepBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_create_profile_first_step is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCREATEPROFILESECONDSTEP: {
          if ("layout/fragment_create_profile_second_step_0".equals(tag)) {
            return new io.drasalio.android.auth.databinding.FragmentCreateProfileSecondStepBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_create_profile_second_step is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPASSWORDRECOVERYFIRSTSTEP: {
          if ("layout/fragment_password_recovery_first_step_0".equals(tag)) {
            return new io.drasalio.android.auth.databinding.FragmentPasswordRecoveryFirstStepBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_password_recovery_first_step is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPASSWORDRECOVERYSECONDSTEP: {
          if ("layout/fragment_password_recovery_second_step_0".equals(tag)) {
            return new io.drasalio.android.auth.databinding.FragmentPasswordRecoverySecondStepBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_password_recovery_second_step is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for ids absent from the table, since every known code above either returns a
    // binding or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // For a known layout the first view's tag is still required, but no case builds a binding from
    // several root views, so this method returns null on every path.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // An unknown tag gives a null Integer from the map, and that is reported as 0, the same value
    // as a null tag.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns the property name for a BR id; for example, 3 gives spaceViewModel, and ids outside
    // 0 to 4 give null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Builds a fresh list on each call holding the mappers of two other modules; the capacity of 2
    // matches the two additions.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new io.drasalio.android.core.DataBinderMapperImpl());
    return result;
  }

  /**
   * As a nested holder class, this table is not built until its first access, by Java's class
   * initialization rules.
   */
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
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/fragment_create_profile_first_step_0", io.drasalio.android.auth.R.layout.fragment_create_profile_first_step);
      sKeys.put("layout/fragment_create_profile_second_step_0", io.drasalio.android.auth.R.layout.fragment_create_profile_second_step);
      sKeys.put("layout/fragment_password_recovery_first_step_0", io.drasalio.android.auth.R.layout.fragment_password_recovery_first_step);
      sKeys.put("layout/fragment_password_recovery_second_step_0", io.drasalio.android.auth.R.layout.fragment_password_recovery_second_step);
    }
  }
}
